package com.ixravex.melvora.view;

import android.view.animation.Animation;

/**
 * Posted when MessageViewKakao fades in: after the stored time it fades the view out again.
 */
class KakaoHideRunnable implements Runnable {

    private final MessageViewKakao view;

    KakaoHideRunnable(MessageViewKakao view, Animation fadeOut) {
        this.view = view;
    }

    @Override
    public void run() {
        view.playFade(false);
    }
}
