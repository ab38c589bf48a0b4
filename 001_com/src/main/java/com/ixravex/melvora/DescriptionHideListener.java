/*
 * Animation listener for the fade-out of IlcoActivity's description. When the animation ends it
 * clears the animation, hides the layout and drops the image's bitmap. Start and repeat do
 * nothing.
 */
package com.ixravex.melvora;

import android.view.View;
import android.view.animation.Animation;

/** Hides the lock button settings' description once it has faded out. */
public class DescriptionHideListener implements Animation.AnimationListener {
    private final IlcoActivity activity;

    public DescriptionHideListener(IlcoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before the layout is hidden, so that the layout does not keep
        // drawing at the animation's end state.
        activity.descriptionLayout.clearAnimation();
        activity.descriptionLayout.setVisibility(View.GONE);
        // The bitmap is removed while the description is hidden; it has to be set again before the
        // description is shown.
        activity.descriptionImage.setImageBitmap(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
