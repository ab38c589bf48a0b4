/*
 * Shows offer apps in an endless list, fetching one page per request from the billing API. The
 * view reports its last visible row through onLastVisibleItem, which loads the next page when the
 * end of the list is reached. A loading flag allows one request at a time, and an empty page or an
 * error stops further loading. Tapping an app with a URL opens it in the view.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.activity.adapter.FanLetterFreeAdapter;
import com.ixravex.melvora.activity.presenter.FanLetterFreePresenter;
import com.ixravex.melvora.activity.view.FanLetterFreeChargeView;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.fanletter.FanLetterFreeApp;
import com.ixravex.melvora.model.response.ApiResponse;

import java.util.List;

/**
 * Loads the offer apps page by page ("billing/offerwall") as the list nears its end; a tapped
 * app opens its offer page.
 */
public class FanLetterFreeChargePresenter implements FanLetterFreePresenter {

    private static final String TAG = "offerwall";

    private Context context;
    private ApiClient apiClient;
    private FanLetterFreeChargeView view;
    private FanLetterFreeAdapter adapter;
    /**
     * Page number to ask for next; it goes up only after a page with items arrives.
     */
    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    void init_(Context context) {
        this.context = context.getApplicationContext();
        this.apiClient = BillingClientHelper_.getInstance_(context);
    }

    @Override
    public void attachView(FanLetterFreeChargeView view) {
        this.view = view;
    }

    @Override
    public void setAdapter(FanLetterFreeAdapter adapterModel, FanLetterFreeAdapter adapterView) {
        this.adapter = adapterModel;
    }

    @Override
    public void loadApps() {
        // Stops duplicate requests while one is in flight, and any request once the end is reached
        // or a load has failed.
        if (loading || lastPage) {
            return;
        }
        loading = true;
        view.setLoadingVisibility(View.VISIBLE);
        apiClient.request("billing", TAG, new RequestParamsBuilder(context).put("page", page).build(),
                new ApiCallback<List<FanLetterFreeApp>>(context, TAG, new TypeReference<ApiResponse<List<FanLetterFreeApp>>>() {
                }) {
                    @Override
                    protected void onSuccess(ApiResponse<List<FanLetterFreeApp>> response) {
                        List<FanLetterFreeApp> apps = response.getData();
                        if (apps == null || apps.isEmpty()) {
                            // An empty or null page ends loading for good; page stays at its
                            // value.
                            lastPage = true;
                            return;
                        }
                        page++;
                        adapter.addItems(apps);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(Throwable error) {
                        // An error also ends loading, so scrolling does not retry the same failing
                        // page.
                        lastPage = true;
                        showError(view, error);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error and clears the flag so the next page can be
                        // requested.
                        loading = false;
                        if (view != null) {
                            view.setLoadingVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onLastVisibleItem(int position) {
        // With 10 items, position 9 triggers a load and position 8 does not.
        if (position >= adapter.getItemCount() - 1) {
            loadApps();
        }
    }

    @Override
    public void onAppClick(FanLetterFreeApp app) {
        // Apps without a URL are ignored on tap.
        if (!TextUtils.isEmpty(app.getUrl())) {
            view.showWebPage(app.getUrl());
        }
    }

    /**
     * Cancels the in-flight page and drops the view; onFinish checks for null before touching it.
     */
    @Override
    public void detachView() {
        apiClient.cancel(TAG);
        view = null;
    }
}
