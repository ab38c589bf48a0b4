/*
 * Loads the store's main data through SessionUtil and builds a ViewPager with one ListView page
 * for each entry of the response's "categories" array. The tab strip then reads its titles from
 * the same adapter. retry runs the load: afterViews calls it once, and each call shows the
 * progress bar and hides the retry button before the request. A failed request hides the progress
 * bar and shows the retry button again.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.ixravex.melvora.adapter.ItemListAdapter;
import com.ixravex.melvora.model.StoreCategory;
import com.ixravex.melvora.util.SessionUtil;
import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The older store's main page: one pager page of items for each category of the store's main data;
 * when the store cannot be reached, retry loads it again. StoreMainActivity_ binds the views.
 */
public class StoreMainActivity extends BaseActivity {

    ProgressBar progressBar;
    PagerSlidingTabStrip pagerIndicator;
    TextView retryButton;
    View bar;
    ViewPager mainViewPager;
    String tabId;
    String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_main_layout2);
    }

    void afterViews() {
        setTitle(R.string.melvora_store);
        setBackButtonEnabled(true);
        retry();
    }

    /**
     * Each call sends a new request, and each success sets a fresh adapter built from that
     * response.
     */
    void retry() {
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        SessionUtil.requestStoreMain(getApplicationContext(), new StoreResponseHandler() {
            @Override
            protected void onResult(JSONObject json) {
                // A response that arrives after the screen started closing is dropped.
                if (isFinishing()) return;
                // The list is final so the anonymous adapter can read it, and it is not changed
                // after the adapter is set.
                final List<StoreCategory> categories = new ArrayList<StoreCategory>();
                JSONArray array = json.optJSONArray("categories");
                // A missing categories array gives an adapter with zero pages.
                for (int i = 0; array != null && i < array.length(); i++) categories.add(StoreCategory.fromJson(array.optJSONObject(i)));
                progressBar.setVisibility(View.GONE);
                mainViewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return categories.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return categories.get(position).getName();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // Each page is a new ListView that is added to the container and returned
                        // as the page's key. isViewFromObject matches it by identity, and
                        // destroyItem removes that same view.
                        ListView list = new ListView(StoreMainActivity.this);
                        list.setAdapter(new ItemListAdapter(getApplicationContext(), R.layout.store_item, categories.get(position).getItems()));
                        container.addView(list);
                        return list;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }
                });
                // This is called after setAdapter, since the tab strip takes its titles and page
                // count from the pager's adapter.
                pagerIndicator.setViewPager(mainViewPager);
            }

            @Override
            protected void onError() {
                if (isFinishing()) return;
                progressBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
            }
        });
    }
}
