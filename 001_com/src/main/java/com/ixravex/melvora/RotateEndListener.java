/*
 * Detaches the animation from YouTubeActivity's favoriteButton when it ends. It must be set on the
 * animation that button runs, and start and repeat do nothing.
 */
package com.ixravex.melvora;

import android.view.animation.Animation;

/** Clears the favourite button's turn once it has played. */
public class RotateEndListener implements Animation.AnimationListener {
    private final YouTubeActivity activity;

    public RotateEndListener(YouTubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.favoriteButton.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
