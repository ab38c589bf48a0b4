/*
 * Lists the names of the categories in the "StoreMainData" JSON string held in the "melvoraKSG"
 * preferences. A tap starts StoreItemListActivity from the current StoreActivity, with the tapped
 * category as the "data" extra. load() rebuilds the category list and the adapter together, so a
 * row's position equals its index in categories.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixravex.melvora.StoreActivity;
import com.ixravex.melvora.StoreItemListActivity;
import com.ixravex.melvora.model.StoreCategory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's home tab: every category of the main data kept
 * by StoreLoadCallback ("StoreMainData"); a category opens its item list.
 */
public class StoreHomeView extends ListView implements AdapterView.OnItemClickListener {
    private final List<StoreCategory> categories = new ArrayList<StoreCategory>();

    public StoreHomeView(Context context) {
        super(context);
        setOnItemClickListener(this);
    }

    public void load() {
        categories.clear();
        List<String> names = new ArrayList<String>();
        try {
            // A missing value reads as "{}", which has no "categories" array, so the list ends up
            // empty.
            String data = getContext().getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).getString("StoreMainData", "{}");
            JSONArray array = new JSONObject(data).optJSONArray("categories");
            for (int i = 0; array != null && i < array.length(); i++) {
                StoreCategory category = StoreCategory.fromJson(array.getJSONObject(i));
                categories.add(category);
                names.add(category.getName());
            }
        } catch (Exception e) {
        }
        // A parse error ends the loop early; the categories read before it stay in the list and
        // are shown.
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a current StoreActivity the tap is ignored.
        if (StoreActivity.getCurrentActivity() == null) return;
        Intent intent = new Intent(getContext(), StoreItemListActivity.class);
        intent.putExtra("data", categories.get(position));
        StoreActivity.getCurrentActivity().startActivity(intent);
    }

    public void release() {
        setOnItemClickListener(null);
        categories.clear();
    }
}
