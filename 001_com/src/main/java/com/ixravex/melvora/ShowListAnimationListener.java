/*
 * Removes CustomMessageActivity's list animation once it has ended; the start and repeat callbacks
 * do nothing.
 */
package com.ixravex.melvora;

import android.view.animation.Animation;

/** Settles the own-messages list once it has faded in. */
public class ShowListAnimationListener implements Animation.AnimationListener {
    private final CustomMessageActivity activity;

    public ShowListAnimationListener(CustomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The finished animation object is taken off the list view once it has run.
        activity.listView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
