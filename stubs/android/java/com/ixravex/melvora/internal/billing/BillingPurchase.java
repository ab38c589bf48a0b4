// Stand-in for the older in-app billing client's purchase (see BillingHelper2): read from the purchase JSON that Play
// would return; no purchase ever arrives here, since billing never succeeds.
package com.ixravex.melvora.internal.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingPurchase {

    private final String originalJson;
    private final String sku;
    private final String developerPayload;

    public BillingPurchase(String jsonPurchaseInfo) throws JSONException {
        originalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        sku = o.optString("productId");
        developerPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + originalJson;
    }
}
