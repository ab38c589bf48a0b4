/*
 * Appends a further purchase page to the adapter made by PurchaseListCallback. It moves the same
 * page counter and end flag forward, and it clears purchaseLoadingMore so another page may be
 * asked for.
 */
package com.ixravex.melvora;


import com.ixravex.melvora.adapter.PurchaseListAdapter;
import com.ixravex.melvora.model.StorePointItem;
import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The next page of purchases arrived: it is added under the list. */
public class PurchaseMoreCallback extends StoreResponseHandler {
    private final StoreMyPageActivity activity;

    public PurchaseMoreCallback(StoreMyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(JSONObject json) {
        if (activity.isFinishing()) return;
        List<StorePointItem> items = new ArrayList<StorePointItem>();
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) items.add(new StorePointItem(array.optJSONObject(i)));
        activity.purchasePage++;
        activity.purchaseEnded = json.optBoolean("end", items.isEmpty());
        // The flag is cleared in both callbacks, so a failed request does not block later loads.
        activity.purchaseLoadingMore = false;
        // Items are appended only if the first page already built the adapter.
        if (activity.purchaseAdapter != null) activity.purchaseAdapter.addItems(items);
    }

    @Override
    protected void onError() {
        // purchasePage is not moved here, so the next request asks for the same page again.
        activity.purchaseLoadingMore = false;
    }
}
