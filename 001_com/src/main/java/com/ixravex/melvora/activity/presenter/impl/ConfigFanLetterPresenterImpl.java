/*
 * Runs the fan letter hub: after init_ sets up the application context and the API client, onInit
 * prepares the action items and write button icon and calls start, which fetches the tabs and
 * hands them to the view with the tab id to select. onActionItemsReady fetches the badges that
 * decide between buttons and labels for storage and settings. The loaded tabs and the chosen tab
 * id are shared by start and handleIntent, and onDestroy cancels both requests by tag and drops
 * the view.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.ConfigFanLetterPresenter;
import com.ixravex.melvora.activity.view.ConfigFanLetterView;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.fanletter.FanLetterMainBadge;
import com.ixravex.melvora.model.fanletter.FanLetterTab;
import com.ixravex.melvora.model.response.ApiResponse;

import java.util.List;

/**
 * Loads the letter tabs ("fanletter/tabs") and the badges ("fanletter/isnew") of the hub. The
 * storage, settings and write buttons open the older inbox, store and write screens.
 */
public class ConfigFanLetterPresenterImpl implements ConfigFanLetterPresenter {

    /**
     * Screens open by class name through Intent.setClassName, so these strings must match the
     * activities' full class names; a mismatch shows up only when startActivity runs.
     */
    private static final String INBOX = "com.ixravex.melvora.activity.FanLetterInboxActivity_";
    private static final String STORE = "com.ixravex.melvora.activity.FanLetterStoreActivity_";
    private static final String WRITE = "com.ixravex.melvora.activity.FanLetterWriteActivity_";

    private Context context;
    private ApiClient apiClient;
    private ConfigFanLetterView view;
    private String tabId;
    /**
     * Null until the first successful tabs response; handleIntent only moves the page once this is
     * set.
     */
    private List<FanLetterTab> tabs;

    /**
     * Must run before any request, since apiClient is null until it does.
     */
    void init_(Context context) {
        this.context = context.getApplicationContext();
        this.apiClient = BillingClientHelper_.getInstance_(context);
    }

    @Override
    public void attachView(ConfigFanLetterView view, String letterId, String tabId) {
        this.view = view;
        this.tabId = tabId;
    }

    @Override
    public void onInit() {
        view.setupActionItems();
        view.loadFabIcon(R.drawable.fanletter_btn_write);
        start();
    }

    @Override
    public void start() {
        view.setProgressVisibility(View.VISIBLE);
        apiClient.request("fanletter", "tabs", null, new ApiCallback<List<FanLetterTab>>(context, "tabs",
                new TypeReference<ApiResponse<List<FanLetterTab>>>() {
                }) {
            @Override
            protected void onSuccess(ApiResponse<List<FanLetterTab>> response) {
                // The view is null after onDestroy, and a response without data leaves the
                // previous tabs in place.
                if (view == null || response.getData() == null) {
                    return;
                }
                tabs = response.getData();
                view.setFanLetterTabs(tabs, tabId);
                view.showFab();
            }

            @Override
            protected void onError(Throwable error) {
                showError(view, error);
            }

            // Hides the spinner shown in start whenever the callback finishes, as long as the view
            // is still attached.
            @Override
            public void onFinish() {
                if (view != null) {
                    view.setProgressVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A "tab" extra selects that tab once the tabs are loaded.
     */
    @Override
    public void handleIntent(Intent intent) {
        String tab = intent.getStringExtra("tab");
        if (TextUtils.isEmpty(tab)) {
            return;
        }
        // The id is kept even when tabs are not loaded yet, so the next tabs response selects it.
        // With tab ids a, b, c and extra b, the loop calls setCurrentPage(1).
        tabId = tab;
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tab.equals(tabs.get(i).getId())) {
                    view.setCurrentPage(i);
                }
            }
        }
    }

    @Override
    public void onTabReselected() {
        view.refreshCurrentFragment();
    }

    @Override
    public void onActionItemsReady() {
        apiClient.request("fanletter", "isnew", null, new ApiCallback<FanLetterMainBadge>(context, "isnew",
                new TypeReference<ApiResponse<FanLetterMainBadge>>() {
                }) {
            @Override
            protected void onSuccess(ApiResponse<FanLetterMainBadge> response) {
                FanLetterMainBadge badge = response.getData();
                if (view == null || badge == null) {
                    return;
                }
                // An empty inbox text shows the plain storage button; a value such as "3" shows a
                // label with that text instead. The store text decides the same way for settings.
                if (TextUtils.isEmpty(badge.getInbox())) {
                    view.showStorageButton();
                } else {
                    view.showStorageLabel(badge.getInbox());
                }
                if (TextUtils.isEmpty(badge.getStore())) {
                    view.showSettingsButton();
                } else {
                    view.showSettingsLabel(badge.getStore());
                }
            }
        });
    }

    @Override
    public void onStorageClick() {
        view.startActivity(new Intent().setClassName(context, INBOX));
    }

    @Override
    public void onSettingsClick() {
        view.startActivity(new Intent().setClassName(context, STORE));
    }

    @Override
    public void onWriteClick() {
        view.startActivity(new Intent().setClassName(context, WRITE));
    }

    @Override
    public void onDestroy() {
        // Cancels by the same tags given to the two callbacks, then nulls the view, which the
        // success and finish paths check before touching it.
        apiClient.cancel("tabs");
        apiClient.cancel("isnew");
        view = null;
    }
}
