package com.ixravex.melvora.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Spreads LockScreenLayout2's ring (and blurs the pictures behind it) as the expand runs.
 */
class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LockScreenLayout2 layout;

    ExpandUpdateListener(LockScreenLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.setBlurAnimValue((Float) animation.getAnimatedValue());
    }
}
