/*
 * Animation listener for the fade-in of IlcoActivity's description. Its only work is to clear the
 * finished animation from the layout, which stays visible. Start and repeat do nothing.
 */
package com.ixravex.melvora;

import android.view.animation.Animation;

/** Settles the lock button settings' description once it has faded in. */
public class DescriptionShowListener implements Animation.AnimationListener {
    private final IlcoActivity activity;

    public DescriptionShowListener(IlcoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the animation puts the layout back in its plain state, so the later fade-out
        // starts from there.
        activity.descriptionLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
