/*
 * Store response handler for the first page of charges on My Page. It parses the "items" array
 * into StorePointItem objects, advances chargePage, records chargeEnded and puts a new adapter on
 * the list. On error it shows the connection-error view instead. Both paths return early once the
 * activity is finishing.
 */
package com.ixravex.melvora;

import android.view.View;

import com.ixravex.melvora.adapter.ChargeListAdapter;
import com.ixravex.melvora.model.StorePointItem;
import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The first page of charges arrived: it fills the My Page list. */
public class ChargeListCallback extends StoreResponseHandler {
    private final StoreMyPageActivity activity;

    public ChargeListCallback(StoreMyPageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(JSONObject json) {
        if (activity.isFinishing()) return;
        List<StorePointItem> items = new ArrayList<StorePointItem>();
        JSONArray array = json.optJSONArray("items");
        // A missing "items" array leaves the list empty, because the loop condition fails at once.
        for (int i = 0; array != null && i < array.length(); i++) items.add(new StorePointItem(array.optJSONObject(i)));
        activity.chargePage++;
        // When there is no "end" key, an empty page counts as the end: 0 items gives true, 5 items
        // gives false.
        activity.chargeEnded = json.optBoolean("end", items.isEmpty());
        activity.progressBar.setVisibility(View.GONE);
        // This adapter replaces any earlier one and is the one that ChargeMoreCallback later
        // appends to through chargeAdapter.
        activity.chargeAdapter = new ChargeListAdapter(activity.getApplicationContext(), items);
        activity.listView.setAdapter(activity.chargeAdapter);
        activity.listView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onError() {
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        activity.exceptionView.setTitle(activity.getString(R.string.melvora_store_connection_error));
        activity.exceptionView.setVisibility(View.VISIBLE);
    }
}
