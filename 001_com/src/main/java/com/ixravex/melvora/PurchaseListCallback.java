/*
 * Turns the first purchase page into StorePointItem objects and puts a new PurchaseListAdapter on
 * the activity's list. It also moves the activity's paging state (purchasePage, purchaseEnded)
 * that PurchaseMoreCallback goes on from.
 */
package com.ixravex.melvora;

import android.view.View;

import com.ixravex.melvora.adapter.PurchaseListAdapter;
import com.ixravex.melvora.model.StorePointItem;
import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The first page of purchases arrived: it fills the My Page list. */
public class PurchaseListCallback extends StoreResponseHandler {
    private final StoreMyPageActivity activity;

    public PurchaseListCallback(StoreMyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(JSONObject json) {
        // A closing activity's views are left untouched.
        if (activity.isFinishing()) return;
        List<StorePointItem> items = new ArrayList<StorePointItem>();
        JSONArray array = json.optJSONArray("items");
        // A missing "items" array yields an empty list rather than an error.
        for (int i = 0; array != null && i < array.length(); i++) items.add(new StorePointItem(array.optJSONObject(i)));
        activity.purchasePage++;
        // If "end" is absent, an empty page counts as the end. For example, {"items":[]} sets it
        // to true and two items set it to false.
        activity.purchaseEnded = json.optBoolean("end", items.isEmpty());
        activity.progressBar.setVisibility(View.GONE);
        // A new adapter replaces any old one, since this is page one. PurchaseMoreCallback later
        // appends to this instance.
        activity.purchaseAdapter = new PurchaseListAdapter(activity.getApplicationContext(), items);
        activity.listView.setAdapter(activity.purchaseAdapter);
        activity.listView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onError() {
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        // The list stays hidden, and the connection error view takes its place.
        activity.exceptionView.setTitle(activity.getString(R.string.melvora_store_connection_error));
        activity.exceptionView.setVisibility(View.VISIBLE);
    }
}
