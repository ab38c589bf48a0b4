/*
 * Store response handler for the later charge pages. It parses "items" the same way
 * ChargeListCallback does, advances chargePage, updates chargeEnded and clears chargeLoadingMore,
 * then appends the new items to the existing adapter.
 */
package com.ixravex.melvora;


import com.ixravex.melvora.adapter.ChargeListAdapter;
import com.ixravex.melvora.model.StorePointItem;
import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The next page of charges arrived: it is added under the list. */
public class ChargeMoreCallback extends StoreResponseHandler {
    private final StoreMyPageActivity activity;

    public ChargeMoreCallback(StoreMyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(JSONObject json) {
        if (activity.isFinishing()) return;
        List<StorePointItem> items = new ArrayList<StorePointItem>();
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) items.add(new StorePointItem(array.optJSONObject(i)));
        activity.chargePage++;
        activity.chargeEnded = json.optBoolean("end", items.isEmpty());
        // Clearing the flag lets the next request for more pages go out; onError clears it too, so
        // a failed page can be asked for again.
        activity.chargeLoadingMore = false;
        // Without an adapter the parsed items are dropped, yet chargePage has still moved on.
        if (activity.chargeAdapter != null) activity.chargeAdapter.addItems(items);
    }

    @Override
    protected void onError() {
        // Only the loading flag is reset here, so the isFinishing check is not needed.
        activity.chargeLoadingMore = false;
    }
}
