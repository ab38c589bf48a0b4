package com.ixravex.melvora;

import android.content.ActivityNotFoundException;

import com.ixravex.melvora.util.AppInstallChecker;
import com.ixravex.melvora.util.IntentFactory;

/**
 * After the lock request's delay: leaves LockScreen for the community (the space app, or its
 * store page when it is not installed) and closes the lock screen.
 */
class DismissRunnable implements Runnable {
    private final LockScreen lockScreen;

    DismissRunnable(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void run() {
        try {
            if (AppInstallChecker.isInstalled(lockScreen.getApplicationContext(), "com.ixravex.mydolcommunity")) {
                lockScreen.startActivity(IntentFactory.melvoraSpaceAppIntent(), null);
            } else {
                lockScreen.startActivity(IntentFactory.melvoraSpaceFallbackIntent(), null);
            }
        } catch (ActivityNotFoundException e) {
        }
        lockScreen.finishAndRemoveTask();
    }
}
