/*
 * Animation callback for NotificationConfigActivity's descLayout; only the end callback does any
 * work, and start and repeat are left empty.
 */
package com.ixravex.melvora;

import android.view.animation.Animation;

/** Settles the notification settings' description once it has faded in. */
public class FadeInListener implements Animation.AnimationListener {
    private final NotificationConfigActivity activity;

    public FadeInListener(NotificationConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the finished animation leaves the layout at its normal drawn state, with no
        // animation still attached to it.
        activity.descLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
