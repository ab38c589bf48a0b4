/*
 * StoreResponseHandler subclass that fills StoreItemDetailActivity's fields and views from a store
 * response; both the result path and the error path hide the progress bar first.
 */
package com.ixravex.melvora;

import android.view.View;

import com.ixravex.melvora.model.StoreItem;
import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONObject;

/** An item's details arrived ("item"): the detail screen shows them, or its error view on an error. */
public class ItemDetailCallback extends StoreResponseHandler {
    private final StoreItemDetailActivity activity;

    public ItemDetailCallback(StoreItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(JSONObject json) {
        // Nothing is touched once the activity is finishing.
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        JSONObject data = json.optJSONObject("item");
        // A response without an item object is treated as an error, so it shows the same error
        // view as a failed request.
        if (data == null) {
            onError();
            return;
        }
        // activity.item must be set before the header and the detail view read from it.
        activity.item = StoreItem.fromJson(data);
        activity.headerText.setText(activity.item.getName());
        activity.detailView.setItem(activity.item);
    }

    @Override
    protected void onError() {
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        activity.exceptionView.setTitle(activity.getString(R.string.melvora_store_connection_error));
        activity.exceptionView.setVisibility(View.VISIBLE);
    }
}
