/*
 * Callback receiving a purchase attempt's IAPResult and the resulting Purchase.
 */
package com.evvadex.m.billing.listener;

import com.evvadex.billing.Purchase;
import com.evvadex.m.billing.util.IAPResult;

public interface OnPurchaseListener {

    void onPurchase(IAPResult ret, Purchase transaction);
}
