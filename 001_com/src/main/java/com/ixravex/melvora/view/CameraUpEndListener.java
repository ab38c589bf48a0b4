package com.ixravex.melvora.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * When the layout has slid off screen, tells the lock screen to open the camera (code 1000).
 */
class CameraUpEndListener extends AnimatorListenerAdapter {
    private final LockScreenLayout2 layout;

    CameraUpEndListener(LockScreenLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (layout.resultListener != null) {
            layout.resultListener.onResult(1000, null);
        }
    }
}
