// Stand-in for the older in-app billing client (a helper around Play's billing service, not in the tree): no billing
// service answers here, so set-up fails and every later call reports failure; nothing is ever paid.
package com.ixravex.melvora.internal.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingHelper2 {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(BillingResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(BillingResult result, BillingPurchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(BillingPurchase purchase, BillingResult result);
    }

    static final int BILLING_UNAVAILABLE = 3;

    private final Context context;
    private boolean debugLog;

    public BillingHelper2(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // No billing service is bound here, found or not: set-up never completes.
        String message = BillingHelper.isInAppBillingAvailable(context)
                ? "Billing service could not be bound." : "Billing service unavailable on device.";
        if (listener != null) {
            listener.onIabSetupFinished(new BillingResult(BILLING_UNAVAILABLE, message));
        }
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(notSetUp(), new Inventory());
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        if (listener != null) {
            listener.onIabPurchaseFinished(notSetUp(), null);
        }
    }

    public void consumeAsync(BillingPurchase purchase, OnConsumeFinishedListener listener) {
        if (listener != null) {
            listener.onConsumeFinished(purchase, notSetUp());
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // No purchase flow was started, so no result belongs to this helper.
        return false;
    }

    public void dispose() {
    }

    private BillingResult notSetUp() {
        return new BillingResult(BILLING_UNAVAILABLE, "IAB helper is not set up.");
    }
}
