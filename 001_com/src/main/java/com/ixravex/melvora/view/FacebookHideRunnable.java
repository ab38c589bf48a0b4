package com.ixravex.melvora.view;

import android.view.animation.Animation;

/**
 * Posted when MessageViewFacebook fades in: after the stored time it fades the view out again.
 */
class FacebookHideRunnable implements Runnable {

    private final MessageViewFacebook view;

    FacebookHideRunnable(MessageViewFacebook view, Animation iconFadeOut, Animation fadeOut) {
        this.view = view;
    }

    @Override
    public void run() {
        view.playFade(false);
    }
}
