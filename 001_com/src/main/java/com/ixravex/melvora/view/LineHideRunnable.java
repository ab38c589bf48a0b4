package com.ixravex.melvora.view;

import android.view.animation.Animation;

/**
 * Posted when MessageViewLine fades in: after the stored time it fades the view out again.
 */
class LineHideRunnable implements Runnable {

    private final MessageViewLine view;

    LineHideRunnable(MessageViewLine view, Animation fadeOut) {
        this.view = view;
    }

    @Override
    public void run() {
        view.playFade(false);
    }
}
