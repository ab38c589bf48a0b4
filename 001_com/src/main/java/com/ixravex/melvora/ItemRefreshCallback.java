/*
 * StoreResponseHandler subclass that replaces StoreItemDetailActivity's item and refreshes only
 * the purchase message, not the rest of the detail view.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.model.StoreItem;
import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONObject;

/** The item's state after a purchase arrived ("item"): the purchase button shows it. */
public class ItemRefreshCallback extends StoreResponseHandler {
    private final StoreItemDetailActivity activity;

    public ItemRefreshCallback(StoreItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(JSONObject json) {
        JSONObject data = json.optJSONObject("item");
        // A missing item object or a finishing activity leaves the current item as it is.
        if (activity.isFinishing() || data == null) return;
        activity.item = StoreItem.fromJson(data);
        activity.detailView.setPurchaseMessage(activity.item);
    }

    @Override
    protected void onError() {
    }
}
