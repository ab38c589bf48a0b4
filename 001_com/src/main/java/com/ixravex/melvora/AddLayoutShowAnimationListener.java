/*
 * Acts only when the animation ends: it removes the finished animation from the activity's scroll
 * view and then gives the message field focus. Start and repeat events are ignored.
 */
package com.ixravex.melvora;

import android.view.animation.Animation;

/** Puts the cursor in CustomMessageActivity2's message field once the form has faded in. */
public class AddLayoutShowAnimationListener implements Animation.AnimationListener {
    private final CustomMessageActivity2 activity;

    public AddLayoutShowAnimationListener(CustomMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The finished animation is detached first, so nothing is left on the scroll view before
        // focus moves.
        activity.scrollView.clearAnimation();
        activity.messageEdit.requestFocus();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
