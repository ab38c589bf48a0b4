/*
 * Wraps the billing service in four steps: setup, purchase, inventory query and consume.
 * startSetup must report success before the other calls work, because every one of them first
 * checks mSetupDone and answers with BILLING_UNAVAILABLE when it is false. A purchase stores its
 * request code and listener, and the flow ends only when the activity passes its result to
 * handleActivityResult. Inventory queries and consumes make blocking binder calls on a new thread,
 * then post their results through mHandler. The service connection callbacks set mService and
 * mSetupDone, which the worker threads then read.
 */
package com.evvadex.m.billing.impl.google.googleplay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Talks to the Play Store's in-app billing v3 service. startSetup binds to it; when no such
 * service is installed or the bind fails, setup reports BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
 * and every later call answers with that failure. Listeners of the async calls run on the main
 * thread.
 */
public class IabHelper {
    // Billing service response codes
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    /**
     * Sent with every call, including the support check, so setup approves exactly the version
     * that is used afterwards.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";

    // Keys of the service's bundles and of the purchase activity's result
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

    private static final String UNAVAILABLE = "Billing service unavailable on device.";

    private final String mPackageName;
    /**
     * Bound to the main looper, so posted listener calls run on the main thread whichever thread
     * posts them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true only after isBillingSupported returns OK, and goes back to false when the
     * service disconnects.
     */
    private boolean mSetupDone = false;
    private IInAppBillingService mService;

    // The purchase flow waiting for its activity result
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, PurchaseImpl info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(PurchaseImpl purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<PurchaseImpl> purchases, List<IabResult> results);
    }

    public IabHelper(Context context) {
        // Only the package name is kept; the Context is not held.
        mPackageName = context.getPackageName();
    }

    public boolean checkSetupDone() {
        return mSetupDone;
    }

    public void startSetup(Context context, final OnIabSetupFinishedListener listener) {
        // The explicit package makes the intent resolve only to the store's own service.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        ServiceConnection connection = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect, every operation reports the service as unavailable until
                // onServiceConnected succeeds again.
                mService = null;
                mSetupDone = false;
            }

            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                if (mService == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, UNAVAILABLE));
                    return;
                }
                try {
                    // onServiceConnected runs on the main thread, so this blocking check runs
                    // there too.
                    int response = mService.isBillingSupported(API_VERSION, mPackageName, ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Billing v3 is not supported."));
                        return;
                    }
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "RemoteException while setting up in-app billing."));
                    return;
                }
                mSetupDone = true;
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        };

        // The application context is used so the binding does not depend on the lifetime of the
        // caller's context.
        Context appContext = context.getApplicationContext();
        // When no service matches the intent, or bindService returns false, the listener is called
        // before startSetup returns, and no connection callback follows.
        if (appContext.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()
                || !appContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, UNAVAILABLE));
        }
    }

    /**
     * Starts the store's purchase screen. Its result comes back through handleActivityResult,
     * which calls listener.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, String extraData,
            OnIabPurchaseFinishedListener listener) {
        if (!mSetupDone) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, UNAVAILABLE), null);
            return;
        }
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mPackageName, sku, ITEM_TYPE_INAPP, extraData);
            // A bundle without RESPONSE_CODE counts as OK.
            int response = buyIntentBundle.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item " + sku), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Both values are stored before the purchase screen starts, so that its result can be
            // matched to this flow.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | RemoteException e) {
            // Clearing the listener means a stray activity result with the same code is not taken
            // for this failed flow.
            mPurchaseListener = null;
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Failed to start the purchase of " + sku), null);
        }
    }

    /**
     * Returns false when the result does not belong to a purchase flow of this helper.
     */
    public boolean handleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Returning false lets the activity handle results that are not billing results itself.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // The listener is cleared before it is called, so a repeated result cannot call it twice.
        mPurchaseListener = null;

        // A missing Intent counts as an error, while a missing code inside the Intent counts as
        // OK.
        int response = data == null ? BILLING_RESPONSE_RESULT_ERROR
                : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data == null ? null : data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String signature = data == null ? null : data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

        if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK || purchaseData == null) {
            // An OK response is replaced by the real cause. For example, RESULT_CANCELED with
            // response 0 gives USER_CANCELED (1), and RESULT_OK without purchase data gives ERROR
            // (6). A nonzero response from the service is passed on as it is.
            if (response == BILLING_RESPONSE_RESULT_OK) {
                response = resultCode == Activity.RESULT_OK ? BILLING_RESPONSE_RESULT_ERROR : BILLING_RESPONSE_RESULT_USER_CANCELED;
            }
            listener.onIabPurchaseFinished(new IabResult(response, "Purchase not completed."), null);
            return true;
        }
        try {
            // PurchaseImpl throws JSONException on purchase data it cannot parse, which is caught
            // below.
            PurchaseImpl purchase = new PurchaseImpl(purchaseData, signature);
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Failed to parse purchase data."), null);
        }
        return true;
    }

    /**
     * Reads the owned, not yet consumed in-app items on a worker thread.
     */
    public void queryInventoryAsync(Context context, final QueryInventoryFinishedListener listener) {
        // Each query gets its own thread, so two overlapping queries can finish in either order.
        new Thread(new Runnable() {
            public void run() {
                final Inventory inv = new Inventory();
                final IabResult result = queryPurchases(inv);
                mHandler.post(new Runnable() {
                    public void run() {
                        // The inventory is passed on only on success; a later page failing gives
                        // null, even though inv already holds the earlier pages.
                        listener.onQueryInventoryFinished(result, result.isSuccess() ? inv : null);
                    }
                });
            }
        }).start();
    }

    private IabResult queryPurchases(Inventory inv) {
        if (!mSetupDone) return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, UNAVAILABLE);
        try {
            String continuationToken = null;
            // The owned items come in pages: the loop repeats while the service returns a
            // non-empty continuation token.
            do {
                Bundle owned = mService.getPurchases(API_VERSION, mPackageName, ITEM_TYPE_INAPP, continuationToken);
                int response = owned.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    return new IabResult(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> purchaseDataList = owned.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
                ArrayList<String> signatureList = owned.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
                // The two lists are parallel: signature i belongs to purchase data i.
                for (int i = 0; i < purchaseDataList.size(); i++) {
                    inv.addPurchase(new PurchaseImpl(purchaseDataList.get(i), signatureList.get(i)));
                    inv.addPurchaseData(purchaseDataList.get(i));
                    inv.addSignatureData(signatureList.get(i));
                }
                continuationToken = owned.getString(INAPP_CONTINUATION_TOKEN);
            } while (continuationToken != null && continuationToken.length() > 0);
        } catch (RemoteException e) {
            return new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            return new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Error parsing JSON response while refreshing inventory.");
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
    }

    public void consumeAsync(Context context, PurchaseImpl purchase, OnConsumeFinishedListener listener) {
        List<PurchaseImpl> purchases = new ArrayList<PurchaseImpl>();
        purchases.add(purchase);
        consumeAsyncInternal(purchases, listener, null);
    }

    public void consumeAsync(Context context, List<PurchaseImpl> purchases, OnConsumeMultiFinishedListener listener) {
        consumeAsyncInternal(purchases, null, listener);
    }

    private void consumeAsyncInternal(final List<PurchaseImpl> purchases,
            final OnConsumeFinishedListener singleListener,
            final OnConsumeMultiFinishedListener multiListener) {
        // The purchases are consumed one after another on a single worker thread; the listener
        // runs once, after all of them.
        new Thread(new Runnable() {
            public void run() {
                final List<IabResult> results = new ArrayList<IabResult>();
                for (PurchaseImpl purchase : purchases) {
                    results.add(consume(purchase));
                }
                mHandler.post(new Runnable() {
                    public void run() {
                        // The single listener gets the only purchase and its result; the multi
                        // listener gets both lists in the same order.
                        if (singleListener != null) singleListener.onConsumeFinished(purchases.get(0), results.get(0));
                        if (multiListener != null) multiListener.onConsumeMultiFinished(purchases, results);
                    }
                });
            }
        }).start();
    }

    /**
     * Failures come back as results instead of exceptions, so one failed purchase does not stop
     * the rest of the batch.
     */
    private IabResult consume(PurchaseImpl purchase) {
        if (!mSetupDone) return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, UNAVAILABLE);
        try {
            // The service identifies the purchase by its token, not by its sku.
            int response = mService.consumePurchase(API_VERSION, mPackageName, purchase.getToken());
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error consuming sku " + purchase.getSku());
            }
            return new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
        } catch (RemoteException e) {
            return new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Remote exception while consuming sku " + purchase.getSku());
        }
    }
}
