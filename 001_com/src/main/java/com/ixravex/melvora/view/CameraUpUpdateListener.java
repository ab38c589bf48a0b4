/*
 * Passes each Float value of the camera slide to LockScreenLayout2. It changes no state, while
 * CameraUpEndListener acts when the slide ends.
 */
package com.ixravex.melvora.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves LockScreenLayout2 up with the camera-open slide.
 */
class CameraUpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LockScreenLayout2 layout;

    CameraUpUpdateListener(LockScreenLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        layout.setCameraAnimValue((Float) animation.getAnimatedValue());
    }
}
