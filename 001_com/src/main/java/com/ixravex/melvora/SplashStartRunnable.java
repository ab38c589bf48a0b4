package com.ixravex.melvora;

import android.view.View;

/**
 * Shows the splash screen's start button once the logo has been on screen for a moment.
 */
class SplashStartRunnable implements Runnable {

    private final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.container.setVisibility(View.VISIBLE);
    }
}
