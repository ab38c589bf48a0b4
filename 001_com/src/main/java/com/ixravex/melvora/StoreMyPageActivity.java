/*
 * Account page with a point balance and two tabs, charge (0) and purchase (1), that share one
 * ListView. Each tab keeps its own adapter, page number, scroll position and loading-more and
 * ended flags. Switching tabs reattaches the cached adapter and restores the saved row instead of
 * reloading. A tab's first load runs while its adapter is null, with the list hidden and a
 * progress bar shown; later pages are requested from onScroll, and results arrive through callback
 * classes that receive this activity.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.adapter.ChargeListAdapter;
import com.ixravex.melvora.adapter.PurchaseListAdapter;
import com.ixravex.melvora.model.StoreItem;
import com.ixravex.melvora.model.StorePointItem;
import com.ixravex.melvora.util.SessionUtil;
import com.ixravex.melvora.util.ViewUtil;
import com.ixravex.melvora.view.StoreCategoryButton;
import com.ixravex.melvora.view.StoreExceptionView;

public class StoreMyPageActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    TextView myPointText;
    ListView listView;
    PurchaseListAdapter purchaseAdapter;
    ChargeListAdapter chargeAdapter;
    StoreExceptionView exceptionView;
    ProgressBar progressBar;
    /**
     * Both page counters start at 1, and nothing in this class changes them.
     */
    int purchasePage = 1;
    int chargePage = 1;
    private StoreCategoryButton chargeButton;
    private StoreCategoryButton purchaseButton;
    /**
     * Decides which list onScroll pages and whether onItemClick reacts.
     */
    private int tabIndex;
    private int purchaseScrollPos = 0;
    private int chargeScrollPos = 0;
    /**
     * The load-more branches set these to block a second request while one is pending. Nothing in
     * this class clears them or sets the ended flags.
     */
    boolean chargeLoadingMore = false;
    boolean chargeEnded = false;
    boolean purchaseLoadingMore = false;
    boolean purchaseEnded = false;

    public void initViews() {
        chargeButton = (StoreCategoryButton) findViewById(R.id.charge);
        chargeButton.setOnClickListener(this);
        purchaseButton = (StoreCategoryButton) findViewById(R.id.purchase);
        purchaseButton.setOnClickListener(this);
        myPointText = (TextView) findViewById(R.id.mypoint);
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        exceptionView = (StoreExceptionView) findViewById(R.id.exception);
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        loadMyPoint();
        // The point balance and the charge tab are both requested as soon as the views are ready.
        selectTab(0);
    }

    /**
     * tabIndex is updated after the load call. An index other than 0 or 1 changes it without
     * touching the buttons or the list.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                chargeButton.setSelected(true);
                purchaseButton.setSelected(false);
                loadChargeList(false);
                break;
            case 1:
                chargeButton.setSelected(false);
                purchaseButton.setSelected(true);
                loadPurchaseList(false);
                break;
        }
        tabIndex = index;
    }

    /**
     * Three cases. With no adapter yet, it sends a first request for chargePage. On a tab switch
     * (loadMore false), it reattaches the adapter and jumps to the saved row. On a call from
     * onScroll, it requests the next page only if none is pending and the list has not ended.
     */
    public void loadChargeList(boolean loadMore) {
        exceptionView.setVisibility(View.GONE);
        if (chargeAdapter == null) {
            listView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            SessionUtil.requestChargeList(getApplicationContext(), chargePage, new ChargeListCallback(this));
        } else if (!loadMore) {
            listView.setAdapter(chargeAdapter);
            listView.setSelection(chargeScrollPos);
            listView.setVisibility(View.VISIBLE);
        } else if (!chargeLoadingMore && !chargeEnded) {
            chargeLoadingMore = true;
            SessionUtil.requestChargeList(getApplicationContext(), chargePage, new ChargeMoreCallback(this));
        }
    }

    public void loadMyPoint() {
        SessionUtil.requestMyPoint(getApplicationContext(), new MyPointCallback(this));
    }

    /**
     * Same three cases as loadChargeList, using the purchase adapter, page, scroll position and
     * flags.
     */
    public void loadPurchaseList(boolean loadMore) {
        exceptionView.setVisibility(View.GONE);
        if (purchaseAdapter == null) {
            listView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            SessionUtil.requestPurchaseList(getApplicationContext(), purchasePage, new PurchaseListCallback(this));
        } else if (!loadMore) {
            listView.setAdapter(purchaseAdapter);
            listView.setSelection(purchaseScrollPos);
            listView.setVisibility(View.VISIBLE);
        } else if (!purchaseLoadingMore && !purchaseEnded) {
            purchaseLoadingMore = true;
            SessionUtil.requestPurchaseList(getApplicationContext(), purchasePage, new PurchaseMoreCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.charge:
                selectTab(0);
                break;
            case R.id.purchase:
                selectTab(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.store_mypage_layout);
        initViews();
    }

    @Override
    public void onDestroy() {
        if (purchaseAdapter != null) {
            purchaseAdapter.release();
        }
        if (chargeAdapter != null) {
            chargeAdapter.release();
        }
        ViewUtil.releaseViews(getWindow().getDecorView());
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only purchase rows open the detail screen. It builds a StoreItem with just an id and a
        // name and sends type 1, so the detail screen shows the name at once and fetches the rest
        // by id. A null adapter raises a NullPointerException, which is caught.
        if (tabIndex != 0) {
            try {
                StorePointItem item = (StorePointItem) purchaseAdapter.getItem(position);
                StoreItem storeItem = new StoreItem();
                storeItem.setId(item.getItemId());
                storeItem.setName(item.getItemName());
                Intent intent = new Intent(this, StoreItemDetailActivity.class);
                intent.putExtra("item", storeItem);
                intent.putExtra("type", 1);
                startActivity(intent);
            } catch (NullPointerException e) {
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (tabIndex) {
            case 0:
                if (chargeAdapter != null) {
                    // Loads more once the last visible row passes half the list. With 20 rows,
                    // first 6 and 5 visible, (6 + 5) * 2 = 22 exceeds 20 and a request goes out;
                    // at first 3 the result is 16 and nothing happens.
                    if (totalItemCount < (firstVisibleItem + visibleItemCount) * 2) {
                        loadChargeList(true);
                    }
                }
                // Saved on every scroll so a later tab switch can restore it with setSelection.
                chargeScrollPos = firstVisibleItem;
                break;
            case 1:
                if (purchaseAdapter != null) {
                    if (totalItemCount < (firstVisibleItem + visibleItemCount) * 2) {
                        loadPurchaseList(true);
                    }
                }
                purchaseScrollPos = firstVisibleItem;
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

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
