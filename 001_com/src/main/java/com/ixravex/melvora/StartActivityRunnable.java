package com.ixravex.melvora;

import android.content.Intent;

/**
 * Starts LockScreen's requested screen after the lock request's delay (the two-argument start,
 * which LockScreen does not hold back again).
 */
class StartActivityRunnable implements Runnable {
    private final LockScreen lockScreen;
    private final Intent intent;

    StartActivityRunnable(LockScreen lockScreen, Intent intent) {
        this.lockScreen = lockScreen;
        this.intent = intent;
    }

    @Override
    public void run() {
        lockScreen.startActivity(intent, null);
    }
}
