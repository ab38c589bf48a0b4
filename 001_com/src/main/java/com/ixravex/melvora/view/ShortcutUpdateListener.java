/*
 * Passes each Float value of the animator to LockScreenLayout2.setShortcutAnimValue;
 * ShortcutReverseUpdateListener reuses this class unchanged.
 */
package com.ixravex.melvora.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Fades LockScreenLayout2's app shortcuts in.
 */
class ShortcutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LockScreenLayout2 layout;

    ShortcutUpdateListener(LockScreenLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        layout.setShortcutAnimValue((Float) animation.getAnimatedValue());
    }
}
