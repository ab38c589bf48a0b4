package com.ixravex.melvora.view;

/**
 * Once LockScreenLayout2's ring has folded back, closes it and turns the buttons again.
 */
class OrbitStartRunnable implements Runnable {
    private final LockScreenLayout2 layout;

    OrbitStartRunnable(LockScreenLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.state = 0;
        layout.startOrbit();
    }
}
