package com.ixravex.melvora;

import android.app.Activity;
import android.content.Intent;

/**
 * The purchase page reported a finished purchase with its data: the screen keeps the data, hands
 * it back as an OK result and may be left with back.
 */
class BridgeHyeriRunnable implements Runnable {
    private final StorePurchaseActivity$PurchaseBridge bridge;
    private final String data;

    BridgeHyeriRunnable(StorePurchaseActivity$PurchaseBridge bridge, String data) {
        this.bridge = bridge;
        this.data = data;
    }

    @Override
    public void run() {
        StorePurchaseActivity activity = bridge.activity;
        activity.purchaseData = data;
        activity.allowExit = true;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("purchaseData", data));
    }
}
