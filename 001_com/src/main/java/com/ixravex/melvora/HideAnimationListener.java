package com.ixravex.melvora;

import com.nineoldandroids.animation.ValueAnimator;

/** Scales the picture grid with the animator's value while the bottom buttons switch to the delete or stamp bar. */
public class HideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final PictureSelectActivity activity;

    public HideAnimationListener(PictureSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        activity.gridView.setScaleX(value);
        activity.gridView.setScaleY(value);
    }
}
