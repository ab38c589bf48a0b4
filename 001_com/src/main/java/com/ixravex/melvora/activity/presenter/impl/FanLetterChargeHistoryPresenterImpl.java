/*
 * Shows a paged charge history filtered by type and date, fetching one page per request from the
 * billing API. initList binds the view and shows the current filters, and bindAdapter supplies the
 * list that pages are appended to. loadFirstPage clears the list and starts again from page 1, and
 * loadNextPage asks for the next page once the last row is visible. A generation counter makes
 * callbacks from requests that a reset has superseded do nothing, so old results never mix into a
 * new filter's list.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.HistoryAdapter;
import com.ixravex.melvora.activity.presenter.HistoryPresenter;
import com.ixravex.melvora.activity.view.HistoryView;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.fanletter.FanLetterChargeHistory;
import com.ixravex.melvora.model.response.ApiResponse;

import java.util.List;

/**
 * Loads the charge history page by page ("billing/chargehistory") for the chosen type and date
 * filters (the values of store_charge_history_type_value and store_charge_history_date_value).
 */
public class FanLetterChargeHistoryPresenterImpl implements HistoryPresenter {

    private static final String TAG = "chargehistory";

    private Context context;
    private ApiClient apiClient;
    private HistoryView view;
    private LinearLayoutManager layoutManager;
    private HistoryAdapter adapter;
    /**
     * Indexes into both the store_charge_history_type label array and its _value array, so both
     * arrays must keep the same order.
     */
    private int type;
    private int date;
    private int page = 1;
    private boolean loading;
    private boolean lastPage;
    /**
     * Bumped on every reset; each request captures it, and its callbacks act only while it still
     * matches.
     */
    private int generation;

    void init_(Context context) {
        this.context = context.getApplicationContext();
        this.apiClient = BillingClientHelper_.getInstance_(context);
    }

    @Override
    public void initList(HistoryView view, LinearLayoutManager layoutManager) {
        this.view = view;
        this.layoutManager = layoutManager;
        view.setTypeIcon(R.drawable.fanletter_history_arrow);
        view.setDateIcon(R.drawable.fanletter_history_arrow);
        view.setBannerIcon(R.drawable.fanletter_store_history);
        showFilters();
    }

    @Override
    public void bindAdapter(HistoryAdapter adapterModel, HistoryAdapter adapterView) {
        // Stores adapterModel, which the loading methods use for appending pages and for item
        // counts.
        this.adapter = adapterModel;
    }

    @Override
    public void loadFirstPage() {
        page = 1;
        lastPage = false;
        // Bumping the generation and clearing loading lets the new first-page request start even
        // while an older one is still in flight.
        generation++;
        loading = false;
        adapter.clear();
        adapter.notifyDataSetChanged();
        load();
    }

    @Override
    public void loadNextPage() {
        // Loads only when the last row is visible: with 20 rows, position 19 >= 19 triggers a
        // load. With an empty list, no visible row gives -1, which also matches -1 and loads.
        if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            load();
        }
    }

    @Override
    public void refresh() {
        loadFirstPage();
    }

    /**
     * Clears lastPage, which an error sets, so the same page can be requested again.
     */
    @Override
    public void retry() {
        lastPage = false;
        load();
    }

    @Override
    public void filterByType(int type) {
        this.type = type;
        showFilters();
        loadFirstPage();
    }

    @Override
    public void filterByDate(int date) {
        this.date = date;
        showFilters();
        loadFirstPage();
    }

    private void showFilters() {
        view.setTitleText(context.getResources().getStringArray(R.array.store_charge_history_type)[type]);
        view.setSubtitleText(context.getResources().getStringArray(R.array.store_charge_history_date)[date]);
    }

    private void load() {
        // Stops a second request while one is in flight, and stops further requests after an empty
        // page or an error.
        if (loading || lastPage) {
            return;
        }
        loading = true;
        final int requestGeneration = generation;
        view.setProgressBarVisibility(View.VISIBLE);
        apiClient.request("billing", TAG, new RequestParamsBuilder(context)
                        .put("page", page)
                        .put("type", context.getResources().getStringArray(R.array.store_charge_history_type_value)[type])
                        .put("date", context.getResources().getStringArray(R.array.store_charge_history_date_value)[date])
                        .build(),
                new ApiCallback<List<FanLetterChargeHistory>>(context, TAG, new TypeReference<ApiResponse<List<FanLetterChargeHistory>>>() {
                }) {
                    @Override
                    protected void onSuccess(ApiResponse<List<FanLetterChargeHistory>> response) {
                        // Ignores responses that arrive after a filter change or refresh.
                        if (requestGeneration != generation) {
                            return;
                        }
                        List<FanLetterChargeHistory> histories = response.getData();
                        if (histories == null || histories.isEmpty()) {
                            // An empty or null page marks the end; page advances only when rows
                            // arrive, so the next load asks for the following page.
                            lastPage = true;
                        } else {
                            page++;
                            adapter.addItems(histories);
                            adapter.notifyDataSetChanged();
                        }
                        if (view != null) {
                            // The empty-state layout shows only when the list holds no rows after
                            // this response.
                            view.setLoadingLayoutVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    protected void onError(Throwable error) {
                        if (requestGeneration != generation) {
                            return;
                        }
                        lastPage = true;
                        if (view != null) {
                            view.setLoadingLayoutVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                        showError(view, error);
                    }

                    @Override
                    public void onFinish() {
                        // A stale request returns here without touching loading, so it cannot
                        // clear the flag that a newer request has set.
                        if (requestGeneration != generation) {
                            return;
                        }
                        loading = false;
                        if (view != null) {
                            view.setProgressBarVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Cancels any request under the tag and drops the view; the callbacks check for a null view
     * before updating the loading layout or progress bar.
     */
    @Override
    public void release() {
        apiClient.cancel(TAG);
        view = null;
    }
}
