/*
 * Runs an in-app purchase of one ChargeItem through the Play Billing client. onInit registers a
 * purchase listener, asks for the details of the item's code and launches the billing flow on the
 * held Activity. New or already-owned purchases come back to that listener, which acknowledges
 * them if needed and sends those containing the item's code to the model for server verification.
 * A verified purchase is consumed and the view result set to OK. setExtra must be called before
 * onInit, and the screen finishes once verification ends, whether it succeeded or failed.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.model.PurchaseIABModel;
import com.ixravex.melvora.activity.presenter.PurchaseIABPresenter;
import com.ixravex.melvora.activity.view.PurchaseIABView;
import com.ixravex.melvora.model.charge.ChargeItem;
import com.ixravex.melvora.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseIABPresenterImpl extends BasePresenterImpl<PurchaseIABView> implements PurchaseIABPresenter {

    /**
     * Set by the generated subclass's init_; used only to verify a purchase's original JSON.
     */
    PurchaseIABModel model;

    /**
     * The Activity the billing flow is launched on; it stays null when the presenter was built
     * from a context that is not an Activity.
     */
    Activity activity;

    /**
     * Its code is both the SKU queried for details and the SKU that returned purchases are matched
     * against.
     */
    private ChargeItem item;
    /**
     * Shared by the details query, flow launch, acknowledge and consume calls; created in onInit
     * together with the listener below.
     */
    private BillingClient billingClient;

    @Override
    public void onInit() {
        // Without an item there is no SKU to buy, so the screen closes before any billing work
        // starts.
        if(item == null) {
            view.finish();
            return;
        }
        // The listener handed to BaseApp_ here receives the outcome of the flow launched further
        // down in this method.
        billingClient = BaseApp_.getInstance().getBillingClient(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Response codes other than OK and ITEM_ALREADY_OWNED, such as a user cancel, are
                // ignored and the screen stays open.
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.OK: {
                        try {
                            for(Purchase purchase : purchases) {
                                // Any purchase not yet acknowledged is acknowledged; the response
                                // is only logged and does not gate verification.
                                if (!purchase.isAcknowledged()) {
                                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.getPurchaseToken())
                                                    .build();
                                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener -> {
                                        Log.d("billingClient","onAcknowledgePurchaseResponse");
                                    });
                                }
                                // Only purchases listing the item's code are verified; for
                                // example, with code "A", a purchase with SKUs ["A"] is verified,
                                // while one with ["B"] is only acknowledged.
                                if(purchase.getSkus().contains(item.getCode()))
                                    verifyPurchase(purchase);
                            }
                        } catch (Exception e) {
                            // An exception stops the loop, so later purchases in the list are not
                            // handled.
                            e.printStackTrace();
                        }
                        break;
                    }
                    // The flow returns no purchase list in this case, so cached in-app purchases
                    // are queried synchronously and run through the same steps; an earlier
                    // unconsumed purchase of the item gets verified and consumed this way.
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: {
                        try {
                            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                            for(Purchase purchase : result.getPurchasesList()) {
                                if (!purchase.isAcknowledged()) {
                                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.getPurchaseToken())
                                                    .build();
                                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener -> {
                                        Log.d("billingClient","onAcknowledgePurchaseResponse");
                                    });
                                }
                                if(purchase.getSkus().contains(item.getCode()))
                                    verifyPurchase(purchase);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });

        // launchBillingFlow needs a SkuDetails object rather than a code, so the details of just
        // this one INAPP SKU are fetched first.
        List<String> skuList = new ArrayList<>();
        skuList.add(item.getCode());
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    try {
                        for(SkuDetails skuDetails : skuDetailsList) {
                            // The flow starts only for the matching SKU; an empty details list
                            // launches nothing and leaves the screen open.
                            if(skuDetails.getSku().equals(item.getCode())) {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                                billingClient.launchBillingFlow(activity, flowParams);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void setExtra(ChargeItem item) {
        // Must be called before onInit, which reads the item and finishes the screen when it is
        // null.
        this.item = item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs; billing results arrive through the purchase listener, not here.
        LogUtil.e(this, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the purchase JSON to the model. On success it consumes the token so the item can be
     * bought again and shows a toast; on failure it goes to onApiFail. doAfterTerminate finishes
     * the view in both cases.
     */
    private void verifyPurchase(Purchase purchase) {
        addDisposable(model.verifyPurchase(purchase.getOriginalJson())
                .doAfterTerminate(view::finish)
                .subscribe(o -> {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                            // The result is set to OK once the consume callback fires, without
                            // checking that callback's response code.
                            billingClient.consumeAsync(consumeParams,(billingResult, purchaseToken) -> {
                        view.setResult(Activity.RESULT_OK);
                    });
                    // Shown right after consumeAsync is called, before its callback runs.
                    view.toast(R.string.fanletter_charge_complete);
                }, this::onApiFail));
    }
}
