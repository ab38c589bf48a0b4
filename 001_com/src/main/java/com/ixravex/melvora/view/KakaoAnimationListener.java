/*
 * Watches MessageViewKakao's fade-out animation and acts only at its end.
 */
package com.ixravex.melvora.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides MessageViewKakao once its fade-out has ended, ready to fade in again.
 */
class KakaoAnimationListener implements Animation.AnimationListener {

    private final MessageViewKakao view;

    KakaoAnimationListener(MessageViewKakao view) {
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
