/*
 * Watches MessageViewBetween's fade-out animation and acts only at its end.
 */
package com.ixravex.melvora.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides MessageViewBetween once its fade-out has ended, ready to fade in again.
 */
class BetweenAnimationListener implements Animation.AnimationListener {

    private final MessageViewBetween view;

    BetweenAnimationListener(MessageViewBetween view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        // Clearing the flag lets the next auto-hide start a fade-out again.
        view.hideStarted = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
