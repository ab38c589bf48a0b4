/*
 * Watches MessageViewLine's fade-out animation and acts only at its end.
 */
package com.ixravex.melvora.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides MessageViewLine once its fade-out has ended, ready to fade in again.
 */
class LineAnimationListener implements Animation.AnimationListener {

    private final MessageViewLine view;

    LineAnimationListener(MessageViewLine view) {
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
