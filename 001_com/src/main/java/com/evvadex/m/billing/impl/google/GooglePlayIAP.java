/*
 * Connects a billing-service interface to an in-app billing helper obtained from BillingHelper.
 * setupHelper always runs startSetup on the helper. initialize and consume first run startSetup,
 * with a listener that carries the pending work, when isSupported("GooglePlayIAP") is false, and
 * otherwise act at once. A purchase is not made directly: launchPurchase starts this same class as
 * an Activity with transactionId, pid and appid extras, and onCreate reads these back, checks them
 * and starts the purchase flow. onActivityResult hands the flow's result back to the helper.
 * Consumption turns each product's Base64 data into a PurchaseItem and consumes it asynchronously,
 * choosing the batch or single-item listener by list size.
 */
package com.evvadex.m.billing.impl.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.evvadex.billing.ProductInfo;
import com.evvadex.m.billing.callback.ConsumeCallback;
import com.evvadex.m.billing.callback.InitializeCallback;
import com.evvadex.m.billing.callback.SetupCallback;
import com.evvadex.m.billing.common.BillingError;
import com.evvadex.m.billing.common.BillingHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import unnamed.Base64Decoder;
import unnamed.BillingService;
import unnamed.ConsumeFinishedListener;
import unnamed.ConsumeSetupListener;
import unnamed.DecodeException;
import unnamed.ErrorCode;
import unnamed.HelperSetupListener;
import unnamed.IabHelper;
import unnamed.InitializeSetupListener;
import unnamed.MultiConsumeFinishedListener;
import unnamed.PurchaseFinishedListener;
import unnamed.PurchaseItem;
import unnamed.SetupFinishedListener;

public class GooglePlayIAP extends Activity implements BillingService {

    /**
     * Set by initialize on the instance used as a service; the Activity instance gets its own copy
     * from the "appid" extra in onCreate, because the two instances share no fields.
     */
    private String appId;
    private String transactionId;
    private String productId;
    /**
     * Fetched again from BillingHelper at each entry point; onActivityResult uses whatever
     * onCreate stored here.
     */
    private IabHelper iabHelper = null;
    /**
     * One listener of each kind per instance, reused across calls: consumeListener for startSetup,
     * setupListener for the purchase flow, consumeCallback for batch consumes and purchaseCallback
     * for single-item consumes.
     */
    public SetupFinishedListener consumeListener = new SetupFinishedListener(this);
    private PurchaseFinishedListener setupListener = new PurchaseFinishedListener(this);
    private MultiConsumeFinishedListener consumeCallback = new MultiConsumeFinishedListener(this);
    private ConsumeFinishedListener purchaseCallback = new ConsumeFinishedListener(this);

    // Accessors used by the helper listeners
    public static String getTransactionId(GooglePlayIAP iap) {
        return iap.transactionId;
    }

    /**
     * Forwards to the private consumeProducts; the callback argument is not passed on, so results
     * arrive through the listeners held by this instance.
     */
    public static void startConsume(GooglePlayIAP iap, Context context, List list, ConsumeCallback callback) {
        iap.consumeProducts(context, list);
    }

    public static IabHelper getIabHelper(GooglePlayIAP iap) {
        return iap.iabHelper;
    }

    @Override
    public final void setupHelper(Context context, final SetupCallback listener) {
        // Both branches start setup; only the listener differs. A fresh HelperSetupListener
        // holding the context is used when isSupported is false, and the shared consumeListener
        // otherwise.
        iabHelper = BillingHelper.getHelper(context);
        if (!iabHelper.isSupported("GooglePlayIAP")) {
            iabHelper.startSetup(context, new HelperSetupListener(this, context));
        } else {
            iabHelper.startSetup(context, consumeListener);
        }
    }

    @Override
    public final void initialize(final Context context, final String appId, final InitializeCallback sCallBack) {
        BillingHelper.log("GooglePlayIAP", "initialize call");

        // Null and empty ids are both reported through the callback as PARAMETER_INVALIDATE, and
        // any previously stored appId is kept.
        if (appId == null) {
            sCallBack.onResult(new BillingError(ErrorCode.PARAMETER_INVALIDATE));
            return;
        }

        if (appId.length() == 0) {
            sCallBack.onResult(new BillingError(ErrorCode.PARAMETER_INVALIDATE));
            return;
        }

        // Stored before setup so that a later launchPurchase can copy it into the intent extras.
        this.appId = appId;

        iabHelper = BillingHelper.getHelper(context);
        // If the helper is not ready, InitializeSetupListener receives the callback so it can
        // report after setup; otherwise RESPONSE_OK is reported synchronously.
        if (!iabHelper.isSupported("GooglePlayIAP")) {
            iabHelper.startSetup(context, new InitializeSetupListener(this, sCallBack));
        } else {
            sCallBack.onResult(new BillingError(ErrorCode.RESPONSE_OK));
        }


    }

    @Override
    public final void launchPurchase(Activity activity, String transactionId, String productId) {
        // Both ids are checked, and any failure gives the same error, reported through
        // BillingHelper with no product. An empty transactionId passes this check, but onCreate
        // then rejects it. For example, "" logs that the id is empty, reports PARAMETER_INVALIDATE
        // and closes the Activity.
        BillingError error = null;
        if (transactionId == null) {
            error = new BillingError(ErrorCode.PARAMETER_INVALIDATE);
        }
        if (productId == null) {
            error = new BillingError(ErrorCode.PARAMETER_INVALIDATE);
        } else if (productId.length() == 0) {
            error = new BillingError(ErrorCode.PARAMETER_INVALIDATE);
        }

        if (error != null) {
            BillingHelper.reportError(error, (ProductInfo) null);
        } else {
            // The explicit intent makes Android create a new GooglePlayIAP Activity, so the values
            // travel as extras. If initialize never succeeded, appId is null here and onCreate
            // rejects the launch.
            Intent intent = new Intent(activity, GooglePlayIAP.class);
            intent.putExtra("transactionId", transactionId);
            intent.putExtra("pid", productId);
            intent.putExtra("appid", appId);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void consume(Context context, List list, ConsumeCallback sCallBack) {
        iabHelper = BillingHelper.getHelper(context);
        if (!iabHelper.isSupported("GooglePlayIAP")) {
            // Context, list and callback are given to ConsumeSetupListener so the work can resume
            // once setup finishes.
            iabHelper.startSetup(context, new ConsumeSetupListener(this, context, list, sCallBack));
        } else {
            consumeProducts(context, list);
        }
    }

    /**
     * Expects at least one ProductInfo, since the single-item path reads list.get(0). A list of
     * three becomes one consumeAsync call with three items and the batch listener; a list of one
     * goes through the single-item listener.
     */
    private void consumeProducts(Context context, List list) {
        iabHelper = BillingHelper.getHelper(context);

        // consume all products
        if (1 < list.size()) {
            List<PurchaseItem> pitemList = new ArrayList<PurchaseItem>();

            Iterator<ProductInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                ProductInfo product = iterator.next();
                String data = product.getData();
                String signature = product.getSignature();

                String mrData;
                try {
                    // If data is not valid Base64, the raw string is used as it is; the decoded
                    // bytes become a String in the platform default charset.
                    mrData = new String(Base64Decoder.decode(data));
                } catch (DecodeException decodeException) {
                    decodeException.printStackTrace();
                    mrData = product.getData();
                }
                try {
                    // A product whose data fails to parse as JSON is reported and left out while
                    // the loop continues, so the batch can be shorter than the input list.
                    pitemList.add(new PurchaseItem(mrData, signature));
                } catch (JSONException e) {
                    e.printStackTrace();
                    BillingHelper.reportError(new BillingError(ErrorCode.EXCEPTION_OCCURE));
                }
            }

            // Checked only after the list is built; if the helper is not set up for "consume",
            // nothing is consumed and no listener is called.
            if (!iabHelper.isSupported("consume")) {
                BillingHelper.log("IabHelper", "IABHelper is not set up. No call consume.");
                return;
            }
            iabHelper.context = context.getApplicationContext();
            // The batch listener goes in the fourth argument and the single-item slot is null; the
            // single-item call further down reverses this.
            iabHelper.consumeAsync(iabHelper.context, pitemList, null, consumeCallback);

            return;
        }

        ProductInfo product = (ProductInfo) list.get(0);

        String data = ((ProductInfo) list.get(0)).getData();
        String signature = ((ProductInfo) list.get(0)).getSignature();

        String mrData;
        try {
            mrData = new String(Base64Decoder.decode(data));
        } catch (DecodeException decodeException) {
            decodeException.printStackTrace();
            mrData = product.getData();
        }

        PurchaseItem pitem = null;
        try {
            // Creating the item inside the try means a JSON failure skips the consume entirely and
            // reports EXCEPTION_OCCURE instead.
            pitem = new PurchaseItem(mrData, signature);

            if (!iabHelper.isSupported("consume")) {
                BillingHelper.log("IabHelper", "IABHelper is not set up. No call consume.");
            } else {
                iabHelper.context = context.getApplicationContext();
                List<PurchaseItem> pitemList = new ArrayList<PurchaseItem>();
                pitemList.add(pitem);
                iabHelper.consumeAsync(iabHelper.context, pitemList, purchaseCallback, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            BillingHelper.reportError(new BillingError(ErrorCode.EXCEPTION_OCCURE));
        }
        return;
    }

    /**
     * Depends on iabHelper having been set by onCreate in this Activity instance. If the helper
     * does not recognise the result, the Activity backs out.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

       BillingHelper.log("GooglePlayIAP", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Handling Activity response
        Context context = getApplicationContext();
        if (!iabHelper.handleActivityResult(context, requestCode, resultCode, data)) {
            // Not handled, Dispatch Activity response
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       BillingHelper.log("GooglePlayIAP", "GooglePlayIAP onCreate");
        super.onCreate(savedInstanceState);

        // The empty layout means the Activity shows nothing itself; it exists to host the purchase
        // flow and receive its result.
        RelativeLayout mainL = new RelativeLayout(this);
        setContentView(mainL);

        Bundle bundle = getIntent().getExtras();
        // Started without extras: the error is reported and the Activity closes before any helper
        // call.
        if (bundle == null) {
            BillingHelper.reportError(new BillingError(ErrorCode.PARAMETER_INVALIDATE), null);
            onBackPressed();
            return;
        }

        // getting values
        appId = bundle.getString("appid");
        transactionId = bundle.getString("transactionId");
        productId = bundle.getString("pid");

        // The checks run in the order appId, transactionId, productId. Only the first failure is
        // logged, and a single PARAMETER_INVALIDATE is reported whichever one failed.
        boolean checkResult = true;

        // checking values
        if (appId == null || appId.length() == 0) {
            BillingHelper.log("GooglePlayIAP", "Application Id is empty. Close this Activity.");
            checkResult = false;
        } else if (transactionId == null || transactionId.length() == 0) {
            BillingHelper.log("GooglePlayIAP", "TransactionId Id is empty. Close this Activity.");
            checkResult = false;
        } else if (productId == null || productId.length() == 0) {
            BillingHelper.log("GooglePlayIAP", "Product Id is empty. Close this Activity.");
            checkResult = false;
        }

        if (checkResult) {
            // Uses the no-argument getHelper, unlike the other entry points, which pass a context.
            iabHelper = BillingHelper.getHelper();
            // 10001: request code of the in-app purchase flow
            iabHelper.launchPurchaseFlow(this,
                    productId, 10001,
                    setupListener,
                    transactionId);
        } else {
            BillingHelper.reportError(new BillingError(ErrorCode.PARAMETER_INVALIDATE), null);
            onBackPressed();
            return;
        }
    }
}
