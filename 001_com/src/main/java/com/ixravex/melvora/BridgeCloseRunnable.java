package com.ixravex.melvora;

/** The purchase page asked to close: the screen finishes without the back dialog. */
class BridgeCloseRunnable implements Runnable {
    private final StorePurchaseActivity$PurchaseBridge bridge;

    BridgeCloseRunnable(StorePurchaseActivity$PurchaseBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.allowExit = true;
        bridge.activity.finish();
    }
}
