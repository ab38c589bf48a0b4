/*
 * Lists the store account's purchases: onCreate sets the layout, and afterViews, which needs
 * emptyView, notFoundImage and historyList already set, sets the title and icon, requests page 1
 * and fills the list from the reply.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixravex.melvora.adapter.PurchaseListAdapter;
import com.ixravex.melvora.model.StorePointItem;
import com.ixravex.melvora.util.SessionUtil;
import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The store account's purchases (first page); without any, or when the store cannot be reached,
 * the empty view shows. StorePurchaseHistoryActivity_ binds the views.
 */
public class StorePurchaseHistoryActivity extends BaseActivity {

    View emptyView;
    ImageView notFoundImage;
    ListView historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_purchase_history_layout2);
    }

    void afterViews() {
        setTitle(R.string.store_purchase_history);
        setBackButtonEnabled(true);
        // The empty-state icon is set before the request, so it is ready whichever callback shows
        // emptyView.
        notFoundImage.setImageResource(R.drawable.icon_empty);
        SessionUtil.requestPurchaseList(getApplicationContext(), 1, new StoreResponseHandler() {
            @Override
            protected void onResult(JSONObject json) {
                // A reply landing while the activity is finishing is dropped, and its views are
                // left untouched.
                if (isFinishing()) return;
                List<StorePointItem> items = new ArrayList<StorePointItem>();
                JSONArray array = json.optJSONArray("items");
                // A missing "items" array gives an empty list rather than an error.
                for (int i = 0; array != null && i < array.length(); i++) items.add(new StorePointItem(array.optJSONObject(i)));
                historyList.setAdapter(new PurchaseListAdapter(getApplicationContext(), items));
                // The empty view tracks the reply: 3 items hide it, 0 items show it.
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onError() {
                if (isFinishing()) return;
                // Unlike the point-history screen, a failure shows no toast; the empty view stands
                // for it.
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}
