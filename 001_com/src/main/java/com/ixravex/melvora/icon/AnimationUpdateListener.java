package com.ixravex.melvora.icon;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Feeds the running value of CustomMessageIcon's animation into its progress and redraws it.
 */
class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final CustomMessageIcon icon;

    AnimationUpdateListener(CustomMessageIcon icon) {
        this.icon = icon;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        icon.progress = (Float) animation.getAnimatedValue();
        icon.invalidate();
    }
}
