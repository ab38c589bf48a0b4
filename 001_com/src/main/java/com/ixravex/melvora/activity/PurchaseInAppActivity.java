/*
 * Runs one in-app purchase of a charge item through the platform billing helper and a backend API,
 * then closes. startBilling unwraps the item. If no seed is stored yet, fetchConfig loads and
 * saves one and calls startBilling again. Otherwise it builds the helper with a derived key,
 * registers for purchase broadcasts and queries inventory. From there control goes to server
 * verification, consumption and a charge report, or first to a server-issued payload and the
 * purchase flow. The billing callbacks treat a null billingHelper as disposal and stop, and most
 * failures show a message and finish the activity.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.RequestParams;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import com.ixravex.melvora.internal.billing.BillingHelper2;
import com.ixravex.melvora.internal.billing.BillingPurchase;
import com.ixravex.melvora.internal.billing.BillingResult;
import com.ixravex.melvora.internal.billing.IabBroadcastReceiver;
import com.ixravex.melvora.internal.billing.Inventory;
import com.ixravex.melvora.internal.billing.PayloadData;
import com.ixravex.melvora.model.fanletter.FanLetterChargeItem;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.util.CacheStore;
import com.ixravex.melvora.util.CrashReporter;
import com.ixravex.melvora.util.Crypto;
import com.ixravex.melvora.util.Preferences;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.util.SessionManager;
import com.ixravex.melvora.view.ProgressView;

import org.parceler.Parcels;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class PurchaseInAppActivity extends BaseActivity implements IabBroadcastReceiver.Listener {

    /**
     * Null until startBilling creates it, and set back to null in onDestroy, so the billing
     * callbacks can tell that the activity was torn down while a call was pending.
     */
    private BillingHelper2 billingHelper;
    /**
     * Created and registered only after setup succeeds, which is why onDestroy unregisters it only
     * when non-null.
     */
    private IabBroadcastReceiver billingReceiver;

    /**
     * Filled from chargeItemParcel at the start of startBilling; its code is the SKU used both for
     * the inventory lookup and for launching the purchase.
     */
    private FanLetterChargeItem chargeItem;

    /**
     * check(true) decides whether the generic retry message is shown for non-API errors; when it
     * returns false the message is skipped, but the activity still finishes.
     */
    CacheStore retryChecker;

    /**
     * Requests are tagged with their action name, which onDestroy uses to cancel some of them.
     */
    ApiClient apiClient;

    ProgressView loadingView;

    /**
     * Holds the seed under "TwiceCheerUp"; startBilling tests it here and fetchConfig writes it
     * here.
     */
    PreferenceStore prefs;

    Preferences pointStore;

    /**
     * Must be set before startBilling runs; if it unwraps to null the activity finishes at once.
     */
    Parcelable chargeItemParcel;

    // Builds the billing key from bundled resources, app metadata and the stored seed
    private String buildPaymentKey() {
        // Stays empty when any step below throws, because the exception is only logged, so the
        // helper then receives an empty key.
        String result = "";

        try {
            // The key text is built by appending, in order, a string resource, lines from a
            // bundled asset, a manifest metadata value, the stored seed and a fixed suffix.
            String secKey = getString(R.string.contact_us);
            InputStream is = getAssets().open("images/webview_error.png");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            int count = 0;
            while ((line = br.readLine()) != null) {
                if (count++ > 34) {
                    secKey += line;
                }
            }
            br.close();
            is.close();

            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null for a missing entry, and Java string concatenation
            // then appends the text "null" instead of failing.
            String key = ai.metaData.getString("tencent_app_key");

            secKey += key;

            SessionManager sm = SessionManager.getInstance(getApplicationContext());
            // Reads the seed through SessionManager under the same name that startBilling checks
            // in prefs.
            String seed = sm.getValue("TwiceCheerUp");

            // The assembled text goes to Crypto.decrypt together with a second string resource,
            // and its output becomes the key handed to BillingHelper2.
            result =  Crypto.decrypt(secKey + seed + "aA==", getString(R.string.dev_copyright));
        } catch (Exception e) {
            CrashReporter.log(e);
        }

        return result;
    }

    void startBilling() {
        // Parcels.unwrap rebuilds the item from the parcel; a null result means there is nothing
        // to buy, so the activity closes.
        chargeItem = Parcels.unwrap(chargeItemParcel);
        if(chargeItem == null) {
            finish();
        } else {
            setLoadingVisibility(View.VISIBLE);

            // Without a seed, fetchConfig stores one and calls startBilling again, which then
            // takes the else branch; an empty seed from the server makes fetchConfig finish
            // instead, so this cannot loop.
            if (TextUtils.isEmpty(prefs.getValue("TwiceCheerUp"))) {
                fetchConfig();

            } else {
                try {
                    // Create the helper with the decoded key
                    billingHelper = new BillingHelper2(this, buildPaymentKey());

                    // enable debug logging
                    billingHelper.enableDebugLogging(true);

                    // Start setup. This is asynchronous and the specified listener
                    // will be called once setup completes.
                    billingHelper.startSetup(new BillingHelper2.OnIabSetupFinishedListener() {
                        @Override
                        public void onIabSetupFinished(BillingResult result) {
                            CrashReporter.log("OnIabSetupFinishedListener", "Setup finished.");

                            if (!result.isSuccess()) {
                                // Oh noes, there was a problem.
                                CrashReporter.log("OnIabSetupFinishedListener", "Problem setting up in-app billing: " + result);
                                showMessage(getString(R.string.retry_later));
                                finish();
                                return;
                            }

                            // Have we been disposed of in the meantime? If so, quit.
                            if (billingHelper == null) return;

                            // Register for purchase update broadcasts once setup is done.
                            billingReceiver = new IabBroadcastReceiver(PurchaseInAppActivity.this);
                            // Purchases made outside this flow arrive as this broadcast, and
                            // onBroadcastReceived answers by querying inventory again.
                            IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                            registerReceiver(billingReceiver, broadcastFilter);

                            // IAB is fully set up. Now, let's get an inventory of stuff we own.
                            CrashReporter.log("OnIabSetupFinishedListener", "Setup successful. Querying inventory.");
                            billingHelper.queryInventoryAsync(inventoryFinishedListener);
                        }
                    });
                } catch (Exception e) {
                    // Covers failures from building the key, constructing the helper or starting
                    // setup; all of them end the activity with the retry message.
                    CrashReporter.log(e);
                    showMessage(getString(R.string.retry_later));
                    finish();
                }
            }
        }
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    BillingHelper2.QueryInventoryFinishedListener inventoryFinishedListener = new BillingHelper2.QueryInventoryFinishedListener() {
        // Reached after setup and again after each purchase broadcast; it chooses between
        // finishing an owned purchase and starting a new one.
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            CrashReporter.log("QueryInventoryFinishedListener", "Query inventory finished.");
            // Loading is hidden before the disposal check so the indicator does not stay visible
            // when the helper is gone.
            setLoadingVisibility(View.GONE);

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                CrashReporter.log("QueryInventoryFinishedListener", "Failed to query inventory: " + result);
                showMessage(getString(R.string.retry_later));
                finish();
                return;
            }

            CrashReporter.log("QueryInventoryFinishedListener", "Query inventory was successful.");

            // A purchase still owned for this SKU goes to verification and consumption rather than
            // a new purchase flow; with none owned, a fresh payload is requested from the server.
            BillingPurchase purchase = inventory.getPurchase(chargeItem.getCode());
            if(purchase != null) {
                verifyPurchase(purchase);

            } else {
                requestIssuePayload(chargeItem);
            }
        }

    };

    /**
     * Skips view changes once the activity is finishing, since several async callbacks call this
     * after finish has already been requested.
     */
    public void setLoadingVisibility(int visibility) {
        if(!isFinishing()) {
            loadingView.setVisibility(visibility);
        }
    }

    /**
     * Sends the purchase's original JSON to the auth_payload action; only server acceptance leads
     * to consumption, and the developer payload is logged but not sent.
     */
    void verifyPurchase(final BillingPurchase purchase) {
        setLoadingVisibility(View.VISIBLE);

        CrashReporter.log(this, "payload : "+purchase.getDeveloperPayload());

        RequestParams params = new RequestParamsBuilder(getApplicationContext())
                .put("data", purchase.getOriginalJson())
                .build();

        // On error an ApiException's own message is shown, other errors get the gated retry
        // message, and the activity finishes either way; onFinish hides loading in both cases.
        apiClient.request("billing", "auth_payload", params, new ApiCallback<Object>(getApplicationContext(), "auth_payload", new TypeReference<ApiResponse<Object>>(){}) {
            @Override
            protected void onSuccess(ApiResponse<Object> response) {
                consumePurchase(purchase);
            }

            @Override
            protected void onError(Throwable e) {
                CrashReporter.log("verifyDeveloperPayload", "Error purchasing. Authenticity verification failed.");

                if (e instanceof ApiCallback.ApiException) {
                    showMessage(e.getMessage());

                } else {
                    if (retryChecker.check(true)) {
                        showMessage(getString(R.string.retry_later));
                    }
                }
                finish();
            }

            @Override
            public void onFinish() {
                setLoadingVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks the server for a payload with no parameters; the returned string becomes the developer
     * payload attached to the purchase flow.
     */
    void requestIssuePayload(final FanLetterChargeItem item) {

        setLoadingVisibility(View.VISIBLE);

        apiClient.request("billing", "issue_payload", null, new ApiCallback<PayloadData>(getApplicationContext(), "issue_payload", new TypeReference<ApiResponse<PayloadData>>(){}) {
            @Override
            protected void onSuccess(ApiResponse<PayloadData> response) {

                PayloadData payloadData = response.getData();

                // Control passes to launchPurchaseFlow, which does nothing if the activity is
                // finishing or the helper was disposed while the request was pending.
                launchPurchaseFlow(item, payloadData.getPayload());

            }

            @Override
            protected void onError(Throwable e) {

                if (e instanceof ApiCallback.ApiException) {
                    showMessage(e.getMessage());

                } else {
                    if (retryChecker.check(true)) {
                        showMessage(getString(R.string.retry_later));
                    }
                }
                finish();
            }

            @Override
            public void onFinish() {
                setLoadingVisibility(View.GONE);
            }
        });
    }

    void launchPurchaseFlow(FanLetterChargeItem item, String payload) {
        if(!isFinishing() && billingHelper != null) {
            setLoadingVisibility(View.VISIBLE);
            // The result of the purchase screen returns through onActivityResult, which hands it
            // to handleActivityResult so that purchaseFinishedListener gets called.
            billingHelper.launchPurchaseFlow(this, item.getCode(), 10001, purchaseFinishedListener, payload);
        }
    }

    // Callback for when a purchase is finished
    BillingHelper2.OnIabPurchaseFinishedListener purchaseFinishedListener = new BillingHelper2.OnIabPurchaseFinishedListener() {
        // A successful purchase moves on to server verification; a failed one only releases the
        // payload on the server.
        @Override
        public void onIabPurchaseFinished(BillingResult result, BillingPurchase purchase) {
            CrashReporter.log("OnIabPurchaseFinishedListener", "Purchase finished: " + result + ", purchase: " + purchase);
            setLoadingVisibility(View.GONE);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null || purchase == null) return;

            if (result.isFailure()) {
                CrashReporter.log("OnIabPurchaseFinishedListener", "Error purchasing: " + result);

                // cancel_payload is called only when the failed purchase carries a non-empty
                // developer payload.
                if(!TextUtils.isEmpty(purchase.getDeveloperPayload())) {
                    cancelPurchase(purchase.getDeveloperPayload());
                }

                return;

            } else {
                CrashReporter.log("OnIabPurchaseFinishedListener", "Purchase successful : " + purchase.getSku());
                verifyPurchase(purchase);
            }

        }
    };

    /**
     * Fire-and-forget: both callbacks are empty and no loading indicator is shown, so the server's
     * answer has no effect on this screen.
     */
    void cancelPurchase(String payload) {

        RequestParams params = new RequestParamsBuilder(getApplicationContext())
                .put("payload", payload)
                .build();

        apiClient.request("billing", "cancel_payload", params, new ApiCallback<Object>(getApplicationContext(), "cancel_payload", new TypeReference<ApiResponse<Object>>(){}) {
            @Override
            protected void onSuccess(ApiResponse<Object> purchaseCheckResponse) {

            }

            @Override
            protected void onError(Throwable e) {

            }
        });
    }

    /**
     * Re-entering the inventory query runs the same flow as after setup, so a purchase reported by
     * broadcast is verified and consumed too.
     */
    @Override
    public void onBroadcastReceived() {
        // Received a broadcast notification that the inventory of items has changed
        CrashReporter.log(this, "Received broadcast notification. Querying inventory.");

        // Broadcasts that arrive before setup has created the helper, or after disposal, are
        // ignored.
        if(billingHelper != null) {
            setLoadingVisibility(View.VISIBLE);
            billingHelper.queryInventoryAsync(inventoryFinishedListener);
        }
    }

    // Called when consumption is complete
    BillingHelper2.OnConsumeFinishedListener consumeFinishedListener = new BillingHelper2.OnConsumeFinishedListener() {
        // Consumption is the step before reporting the charge; success passes the purchase to
        // reportChargeCallback, and failure shows the retry message and finishes.
        @Override
        public void onConsumeFinished(BillingPurchase purchase, BillingResult result) {
            CrashReporter.log("OnConsumeFinishedListener", "Consumption finished. Purchase: " + purchase + ", result: " + result);
            setLoadingVisibility(View.GONE);

            if (billingHelper != null) {
                if (result.isSuccess()) {
                    CrashReporter.log("OnConsumeFinishedListener", "Consumption successful. Provisioning.");

                    reportChargeCallback(purchase);

                } else {
                    CrashReporter.log("OnConsumeFinishedListener", "Error while consuming: " + result);
                    showMessage(getString(R.string.retry_later));
                    finish();
                }
                CrashReporter.log("OnConsumeFinishedListener", "End consumption flow.");

            }
        }
    };

    /**
     * Guarded like launchPurchaseFlow so a late verification response cannot start consumption
     * after teardown.
     */
    void consumePurchase(BillingPurchase purchase) {
        if(!isFinishing() && billingHelper != null) {
            setLoadingVisibility(View.VISIBLE);
            billingHelper.consumeAsync(purchase, consumeFinishedListener);
        }
    }

    void fetchConfig() {

        // Requests the common config map; the "jimin" entry is the seed that startBilling needs
        // before it can build the key.
        apiClient.request("common", "config", null, new ApiCallback<HashMap<String, String>>(getApplicationContext(), "config", new TypeReference<ApiResponse<HashMap<String, String>>>(){}) {
            @Override
            protected void onSuccess(ApiResponse<HashMap<String, String>> config) {
                String seed = config.getData().get("jimin");

                if(!TextUtils.isEmpty(seed)) {
                    // Saving the seed before calling startBilling again is what makes that second
                    // call skip fetchConfig.
                    prefs.putString("TwiceCheerUp", seed);
                    startBilling();

                } else {
                    // A missing or empty seed reuses this callback's own error path, which shows a
                    // message and finishes.
                    onError(new Exception("jimin is null"));
                }
            }

            @Override
            protected void onError(Throwable e) {
                if (e instanceof ApiCallback.ApiException) {
                    showMessage(e.getMessage());

                } else {
                    if (retryChecker.check(true)) {
                        showMessage(getString(R.string.retry_later));
                    }
                }
                finish();
            }
        });
    }

    /**
     * Reports the consumed purchase's original JSON to the server so the charge can be credited;
     * onFinish closes the activity after either outcome.
     */
    void reportChargeCallback(BillingPurchase purchase) {
        setLoadingVisibility(View.VISIBLE);

        RequestParams params = new RequestParamsBuilder(getApplicationContext())
                .put("data", purchase.getOriginalJson())
                .build();

        apiClient.request("billing", "chargecallback_google", params, new ApiCallback<Object>(getApplicationContext(), "chargecallback_google", new TypeReference<ApiResponse<Object>>(){}) {
            @Override
            protected void onSuccess(ApiResponse<Object> response) {
                // Tells other components that the point balance changed so they can refresh it.
                sendBroadcast(new Intent("com.ixravex.melvora.activity.model.FanLetterStoreModel.POINT_CHANGED"));
                showMessage(getString(R.string.fanletter_charge_complete));
            }

            @Override
            protected void onError(Throwable e) {
                if (e instanceof ApiCallback.ApiException) {
                    showMessage(e.getMessage());

                } else {
                    if (retryChecker.check(true)) {
                        showMessage(getString(R.string.retry_later));
                    }
                }

                // Errors are logged here only, because finishing is left to onFinish.
                CrashReporter.log("consumeFinish", "Error while consuming: " + e.getMessage());
            }

            @Override
            public void onFinish() {
                setLoadingVisibility(View.GONE);

                finish();
            }
        });
    }

    /**
     * Drops the exit animation whenever the activity closes, including each finish called from the
     * flows above.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            // A failure of the transition override is logged instead of thrown, so finishing
            // cannot fail because of the animation.
            overridePendingTransition(0, 0);
        } catch (Throwable e){
            CrashReporter.log(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CrashReporter.log(this, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Any result other than RESULT_OK, such as a cancelled purchase screen, closes the
        // activity without reaching the helper.
        if(Activity.RESULT_OK != resultCode) {
            finish();

        } else if(billingHelper != null) {
            // Pass on the activity result to the helper for handling
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled by the helper
                finish();

            } else {
                CrashReporter.log(this, "onActivityResult handled by IABUtil.");
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only applies the fade-in entrance animation; the purchase flow begins in startBilling.
        overridePendingTransition(R.anim.alpha_in , 0);
    }

    @Override
    public void onDestroy() {
        // Teardown order: unregister the receiver, dispose the helper, null it so pending billing
        // callbacks return early, then cancel tagged API requests.
        super.onDestroy();

        if(billingReceiver != null) {
            unregisterReceiver(billingReceiver);
        }

        CrashReporter.log(this, "Destroying helper.");
        if (billingHelper != null) {
            try {
                // Dispose errors are logged and swallowed so the helper is still set to null
                // below.
                billingHelper.dispose();
            } catch (Exception e) {
                CrashReporter.log(e);
            }
            billingHelper = null;
        }

        apiClient.cancel("chargeitemlist");
        apiClient.cancel("issue_payload");
        apiClient.cancel("auth_payload");
    }

}
