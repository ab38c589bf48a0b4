/*
 * Runnable made by the purchase bridge that carries one string from the page and, when run, passes
 * it to LogUtil.e with the purchase activity and the prefix "ukeke : ".
 */
package com.ixravex.melvora;

import com.ixravex.melvora.util.LogUtil;

/** The purchase page sent a message for the log. */
class BridgeUkekeRunnable implements Runnable {
    private final StorePurchaseActivity$PurchaseBridge bridge;
    private final String value;

    BridgeUkekeRunnable(StorePurchaseActivity$PurchaseBridge bridge, String value) {
        this.bridge = bridge;
        this.value = value;
    }

    @Override
    public void run() {
        // A null value is logged as the text "null", because string concatenation produces that.
        LogUtil.e(bridge.activity, "ukeke : " + value);
    }
}
