package com.ixravex.melvora;

/** The purchase page sent its title: the screen shows it. */
class BridgeSetTitleRunnable implements Runnable {
    private final StorePurchaseActivity$PurchaseBridge bridge;
    private final String title;

    BridgeSetTitleRunnable(StorePurchaseActivity$PurchaseBridge bridge, String title) {
        this.bridge = bridge;
        this.title = title;
    }

    @Override
    public void run() {
        bridge.activity.setTitle(title);
    }
}
