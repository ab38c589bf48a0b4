/*
 * Lets the user change their chosen idol group. start shows a one-time explanation popup and then
 * loads the groups through FanLetterIdolSelectPresenterImpl's shared loader. A tap records the
 * selection, and confirm sends that group's id to the server, closing the screen with RESULT_OK on
 * success. The request button opens a separate screen for asking for an idol that is not listed,
 * and a toast shows when that screen returns RESULT_OK.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.FanLetterIdolChangeRequestActivity_;
import com.ixravex.melvora.activity.adapter.IdolChangeAdapter;
import com.ixravex.melvora.activity.presenter.IdolChangePresenter;
import com.ixravex.melvora.activity.view.IdolChangeView;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.util.PreferenceStore;

/**
 * Loads the idol groups ("fanletter/idollist") and saves a new choice ("fanletter/idolchange").
 * The first visit shows an explanation once; a missing idol can be requested.
 */
public class FanLetterIdolChangePresenterImpl implements IdolChangePresenter {

    /**
     * Request code that ties onActivityResult to the request screen opened by onRequestClick.
     */
    private static final int REQUEST_CHANGE = 101;
    /**
     * Preference key recording that the first-visit popup has been shown.
     */
    private static final String FIRST_POPUP_SHOWN = "fanletterIdolChangeFirstPopup";

    private Context context;
    private ApiClient apiClient;
    private PreferenceStore preferences;
    private IdolChangeView view;
    private IdolChangeAdapter adapter;
    /**
     * Group chosen by the last tap; null until the user taps one, and confirm refuses to send
     * while it is null.
     */
    private IdolChangeAdapter.IdolItem selected;

    /**
     * Called by the generated subclass with the preference store used for the first-popup flag.
     */
    void init_(Context context, PreferenceStore preferences) {
        this.context = context.getApplicationContext();
        this.apiClient = BillingClientHelper_.getInstance_(context);
        this.preferences = preferences;
    }

    @Override
    public void attachView(IdolChangeView view) {
        this.view = view;
    }

    @Override
    public void setAdapter(IdolChangeAdapter adapterModel, IdolChangeAdapter adapterView) {
        this.adapter = adapterModel;
    }

    @Override
    public void start() {
        if (!preferences.getBoolean(FIRST_POPUP_SHOWN)) {
            // The flag is written before the popup shows, so it appears on the first start only,
            // even if the screen closes right away.
            preferences.putBoolean(FIRST_POPUP_SHOWN, true);
            view.showFirstPopup();
        }
        FanLetterIdolSelectPresenterImpl.loadIdolGroups(context, apiClient, adapter, view);
    }

    @Override
    public void onIdolClick(IdolChangeAdapter.IdolItem item) {
        selected = item;
        adapter.select(item);
    }

    @Override
    public void onConfirmClick() {
        // Without a tapped group, a toast asks the user to choose one and no request is sent.
        if (selected == null) {
            view.toast(R.string.fanletter_idol_select_empty);
            return;
        }
        view.setProgressVisibility(View.VISIBLE);
        apiClient.request("fanletter", "idolchange",
                new RequestParamsBuilder(context).put("id", selected.getGroup().getId()).build(),
                new ApiCallback<Object>(context, "idolchange", new TypeReference<ApiResponse<Object>>() {
                }) {
                    @Override
                    protected void onSuccess(ApiResponse<Object> response) {
                        if (view != null) {
                            view.finishWithResult(Activity.RESULT_OK);
                        }
                    }

                    @Override
                    protected void onError(Throwable error) {
                        showError(view, error);
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.setProgressVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onRequestClick() {
        view.startActivityForResult(FanLetterIdolChangeRequestActivity_.intentBuilder(context).get(), REQUEST_CHANGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled request screen, is ignored.
        if (requestCode == REQUEST_CHANGE && resultCode == Activity.RESULT_OK) {
            view.toast(R.string.fanletter_idol_request_complete);
        }
    }

    /**
     * Cancels both requests this screen can start, by their tags, and drops the view; the confirm
     * callbacks check for null before using it.
     */
    @Override
    public void onDestroy() {
        apiClient.cancel("idollist");
        apiClient.cancel("idolchange");
        view = null;
    }

}
