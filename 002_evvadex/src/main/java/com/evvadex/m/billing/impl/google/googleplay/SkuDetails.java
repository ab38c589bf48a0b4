package com.evvadex.m.billing.impl.google.googleplay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listing details of one product, read from the billing service's JSON.
 */
public class SkuDetails {
    String mSku;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mSku = new JSONObject(jsonSkuDetails).optString("productId");
    }

    public String getSku() { return mSku; }
}
