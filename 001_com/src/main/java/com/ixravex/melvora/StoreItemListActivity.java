/*
 * Lists the items of a StoreCategory passed as the "data" extra, with the category name in the
 * header and rows built by ItemListAdapter. Tapping a row opens the item detail screen with type 0
 * and that row's item. The detail screen is started through the StoreActivity instance held in its
 * static field, not through this activity.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.adapter.ItemListAdapter;
import com.ixravex.melvora.model.StoreCategory;
import com.ixravex.melvora.util.ImageMemoryCache;
import com.ixravex.melvora.util.ViewUtil;

import java.io.Serializable;

public class StoreItemListActivity extends Activity implements AdapterView.OnItemClickListener {

    private ImageMemoryCache imageCache;
    private ListView listView;
    private TextView headerText;
    private ItemListAdapter adapter;

    public void initViews() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        // a quarter of the memory class, in bytes
        imageCache = new ImageMemoryCache(true, (1024 * 1024 / 4) * memoryClass);
        headerText = (TextView) findViewById(R.id.header);
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            StoreCategory category = (StoreCategory) intent.getSerializableExtra("data");
            headerText.setText(category.getName());
            adapter = new ItemListAdapter(getApplicationContext(), R.layout.store_item, category.getItems());
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.store_list_layout);
        initViews();
    }

    @Override
    public void onDestroy() {
        // The adapter and the image cache are released before the view tree.
        if (adapter != null) {
            adapter.release();
        }
        if (imageCache != null) {
            imageCache.clear();
        }
        ViewUtil.releaseViews(getWindow().getDecorView());
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(this, StoreItemDetailActivity.class);
            intent.putExtra("type", 0);
            // Type 0 makes the detail screen show this item as passed, without fetching it. If
            // getCurrentActivity returns null because no StoreActivity is registered, the
            // NullPointerException is caught and the tap does nothing.
            intent.putExtra("item", (Serializable) adapter.getItem(position));
            StoreActivity.getCurrentActivity().startActivity(intent);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
