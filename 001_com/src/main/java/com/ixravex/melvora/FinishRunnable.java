package com.ixravex.melvora;

/**
 * Closes LockScreen after the lock request's delay (past LockScreen's own finish, which would
 * ask again).
 */
class FinishRunnable implements Runnable {
    private final LockScreen lockScreen;

    FinishRunnable(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void run() {
        lockScreen.finishAndRemoveTask();
    }
}
