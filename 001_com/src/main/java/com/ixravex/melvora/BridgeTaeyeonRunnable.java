package com.ixravex.melvora;

/** The purchase page says whether back may leave it now ("1" or "true") or asks first. */
class BridgeTaeyeonRunnable implements Runnable {
    private final StorePurchaseActivity$PurchaseBridge bridge;
    private final String value;

    BridgeTaeyeonRunnable(StorePurchaseActivity$PurchaseBridge bridge, String value) {
        this.bridge = bridge;
        this.value = value;
    }

    @Override
    public void run() {
        bridge.activity.allowExit = "1".equals(value) || Boolean.parseBoolean(value);
    }
}
