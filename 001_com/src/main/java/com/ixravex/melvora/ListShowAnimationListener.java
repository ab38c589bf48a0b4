/*
 * Animation callback for CustomMessageActivity2's listView; only the end callback does any work,
 * and start and repeat are left empty.
 */
package com.ixravex.melvora;

import android.view.animation.Animation;

/** Settles CustomMessageActivity2's list once it has faded in. */
public class ListShowAnimationListener implements Animation.AnimationListener {
    private final CustomMessageActivity2 activity;

    public ListShowAnimationListener(CustomMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the finished animation leaves no animation attached to the list once it is
        // fully shown.
        activity.listView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
