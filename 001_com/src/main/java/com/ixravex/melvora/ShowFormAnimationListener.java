package com.ixravex.melvora;

import android.view.animation.Animation;

/** Puts the cursor in the message field once the form has faded in. */
public class ShowFormAnimationListener implements Animation.AnimationListener {
    private final CustomMessageActivity activity;

    public ShowFormAnimationListener(CustomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.addLayout.clearAnimation();
        activity.messageInput.requestFocus();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
