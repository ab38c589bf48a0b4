package com.ixravex.melvora.view;

import android.view.animation.Animation;

/**
 * Posted when MessageViewBetween fades in: after the stored time it fades the view out again.
 */
class BetweenHideRunnable implements Runnable {

    private final MessageViewBetween view;

    BetweenHideRunnable(MessageViewBetween view, Animation fadeOut) {
        this.view = view;
    }

    @Override
    public void run() {
        view.playFade(false);
    }
}
