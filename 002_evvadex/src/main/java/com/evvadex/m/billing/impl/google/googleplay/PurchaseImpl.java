package com.evvadex.m.billing.impl.google.googleplay;

import com.evvadex.billing.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Google Play purchase: the purchase JSON the billing service returns, and its signature.
 * getPurchaseData gives that JSON Base64-encoded; GooglePlayIAP decodes it again before a consume.
 */
public class PurchaseImpl implements Purchase {
    String mTransactionId = "";
    String mOrderId;
    String mSku;
    String mDeveloperPayload;
    String mToken;
    String mOriginalJson;
    String mSignature;

    public PurchaseImpl(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mOrderId = o.optString("orderId");
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("purchaseToken");
        mSignature = signature;
    }

    public String getSku() { return mSku; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    String getToken() { return mToken; }

    public void setTransactionId(String transactionId) { mTransactionId = transactionId; }

    @Override
    public String getTransactionId() { return mTransactionId; }

    @Override
    public String getItemId() { return mSku; }

    @Override
    public String getProductId() { return mSku; }

    /** The Google Play order id. */
    @Override
    public String getTransactionIdOnMarket() { return mOrderId; }

    @Override
    public String getPurchaseData() { return Base64.encode(mOriginalJson.getBytes()); }

    @Override
    public String getSignature() { return mSignature; }

    /** Google Play gives no receipt besides the signed purchase data. */
    @Override
    public String getReceipt() { return ""; }

    @Override
    public String getOriginalJson() { return mOriginalJson; }

    /** The same keys as the stored purchases of DataManager. */
    @Override
    public String toJSONString() {
        try {
            return com.evvadex.m.billing.impl.PurchaseImpl.getJSONObject(this).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
