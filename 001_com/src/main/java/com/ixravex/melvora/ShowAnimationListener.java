package com.ixravex.melvora;

import com.nineoldandroids.animation.ValueAnimator;

/** Scales the picture grid with the animator's value while the bottom buttons return to select mode. */
public class ShowAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final PictureSelectActivity activity;

    public ShowAnimationListener(PictureSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        activity.gridView.setScaleX(value);
        activity.gridView.setScaleY(value);
    }
}
