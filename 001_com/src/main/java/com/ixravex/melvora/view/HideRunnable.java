package com.ixravex.melvora.view;

import android.view.animation.Animation;

/**
 * Posted when MessageViewWechat fades in: after the stored time it fades the view out again.
 */
class HideRunnable implements Runnable {

    private final MessageViewWechat view;

    HideRunnable(MessageViewWechat view, Animation fadeOut) {
        this.view = view;
    }

    @Override
    public void run() {
        view.animateVisibility(false);
    }
}
