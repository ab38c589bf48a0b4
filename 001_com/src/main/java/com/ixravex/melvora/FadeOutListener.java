/*
 * Animation callback that completes a fade-out of NotificationConfigActivity's description by
 * removing the layout and dropping its picture; start and repeat do nothing.
 */
package com.ixravex.melvora;

import android.view.View;
import android.view.animation.Animation;

/** Hides the notification settings' description once it has faded out. */
public class FadeOutListener implements Animation.AnimationListener {
    private final NotificationConfigActivity activity;

    public FadeOutListener(NotificationConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before hiding, so the view does not keep it attached.
        activity.descLayout.clearAnimation();
        activity.descLayout.setVisibility(View.GONE);
        // Dropping the bitmap reference lets the description picture be freed while the layout is
        // hidden.
        activity.descImage.setImageBitmap(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
