// Stand-in for the older in-app billing client's inventory (see BillingHelper2): the purchases owned, by SKU; it stays
// empty, since billing never succeeds.
package com.ixravex.melvora.internal.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, BillingPurchase> purchaseMap = new HashMap<String, BillingPurchase>();

    public BillingPurchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }
}
