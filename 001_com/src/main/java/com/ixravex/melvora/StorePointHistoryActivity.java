/*
 * Shows the store account's purchase list: onCreate sets the layout, and afterViews, which needs
 * historyList already set, requests page 1 and fills the list from the reply; a failed request
 * gives a short toast.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.ixravex.melvora.adapter.PurchaseListAdapter;
import com.ixravex.melvora.model.StorePointItem;
import com.ixravex.melvora.util.SessionUtil;
import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The store account's point spending, its purchases (first page). StorePointHistoryActivity_ binds the list. */
public class StorePointHistoryActivity extends BaseActivity {

    ListView historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_history_layout2);
    }

    void afterViews() {
        setTitle(R.string.fanletter_charge_history);
        setBackButtonEnabled(true);
        SessionUtil.requestPurchaseList(getApplicationContext(), 1, new StoreResponseHandler() {
            @Override
            protected void onResult(JSONObject json) {
                // A reply that arrives while the screen is finishing is ignored, so no views or
                // toasts of a closing activity are touched.
                if (isFinishing()) return;
                List<StorePointItem> items = new ArrayList<StorePointItem>();
                JSONArray array = json.optJSONArray("items");
                // A missing "items" array yields an empty list; each element goes through
                // optJSONObject, which gives null for an entry that is not an object.
                for (int i = 0; array != null && i < array.length(); i++) items.add(new StorePointItem(array.optJSONObject(i)));
                // The adapter gets the application context, not the activity.
                historyList.setAdapter(new PurchaseListAdapter(getApplicationContext(), items));
            }

            @Override
            protected void onError() {
                if (isFinishing()) return;
                Toast.makeText(getApplicationContext(), R.string.melvora_store_connection_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
