package com.ixravex.melvora.view;

import android.view.animation.Animation;

/**
 * Posted when MessageViewMypeople fades in: after the stored time it fades the view out again.
 */
class MypeopleHideRunnable implements Runnable {

    private final MessageViewMypeople view;

    MypeopleHideRunnable(MessageViewMypeople view, Animation iconFadeOut, Animation fadeOut) {
        this.view = view;
    }

    @Override
    public void run() {
        view.playFade(false);
    }
}
