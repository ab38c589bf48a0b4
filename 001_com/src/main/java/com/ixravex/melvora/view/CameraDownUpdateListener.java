package com.ixravex.melvora.view;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves LockScreenLayout2 back down when the camera drag is let go.
 */
class CameraDownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final LockScreenLayout2 layout;

    CameraDownUpdateListener(LockScreenLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.setCameraAnimValue((Float) animation.getAnimatedValue());
        // Back in place: the layout is closed again.
        if (animation.getAnimatedFraction() >= 1) layout.state = 0;
    }
}
