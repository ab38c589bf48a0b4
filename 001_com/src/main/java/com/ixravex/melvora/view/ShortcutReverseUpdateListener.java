package com.ixravex.melvora.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Fades LockScreenLayout2's app shortcuts out.
 */
class ShortcutReverseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LockScreenLayout2 layout;

    ShortcutReverseUpdateListener(LockScreenLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.setShortcutAnimValue((Float) animation.getAnimatedValue());
    }
}
