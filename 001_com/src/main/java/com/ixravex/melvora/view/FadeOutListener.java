/*
 * Watches MessageViewWechat's fade-out animation and acts only at its end.
 */
package com.ixravex.melvora.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides MessageViewWechat once its fade-out has ended, ready to fade in again.
 */
class FadeOutListener implements Animation.AnimationListener {

    private final MessageViewWechat view;

    FadeOutListener(MessageViewWechat view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        // Unlike the other message views, this one clears hiding, so a later hide can run again.
        view.hiding = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
