/*
 * Sends a user-entered idol name to the "fanletter" API under a configurable action, in two steps.
 * submitName rejects a blank name and otherwise hides the keyboard and asks the view to confirm
 * the trimmed name. confirmName posts the name and closes the screen with RESULT_OK when the
 * server accepts it. detachView cancels the request by its action tag and drops the view.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.FanLetterIdolRequestPresenter;
import com.ixravex.melvora.activity.view.FanLetterIdolRequestView;
import com.ixravex.melvora.internal.api.ApiCallback;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.api.RequestParamsBuilder;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.response.ApiResponse;

/**
 * Sends "fanletter/idolrequest" (or the action given) with the name once the user confirms it;
 * the screen closes with RESULT_OK when the server takes it.
 */
public class FanLetterIdolRequestPresenterImpl implements FanLetterIdolRequestPresenter {

    private final Context context;
    private final ApiClient apiClient;
    /**
     * Used both as the API action and as the callback and cancel tag, so each subclass's requests
     * are cancelled separately.
     */
    private final String action;
    private FanLetterIdolRequestView view;

    /**
     * Defaults to the "idolrequest" action.
     */
    FanLetterIdolRequestPresenterImpl(Context context) {
        this(context, "idolrequest");
    }

    FanLetterIdolRequestPresenterImpl(Context context, String action) {
        this.context = context.getApplicationContext();
        this.apiClient = BillingClientHelper_.getInstance_(context);
        this.action = action;
    }

    @Override
    public void attachView(FanLetterIdolRequestView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setProgressVisibility(View.GONE);
    }

    @Override
    public void submitName(String name) {
        // A name of only spaces, such as "   ", trims to empty and gets a toast; nothing is sent.
        if (TextUtils.isEmpty(name.trim())) {
            view.toast(R.string.fanletter_idol_request_empty);
            return;
        }
        view.hideKeyboard();
        view.showConfirmDialog(name.trim());
    }

    @Override
    public void confirmName(String name) {
        // Sends the name exactly as passed, with no further trimming.
        view.setProgressVisibility(View.VISIBLE);
        apiClient.request("fanletter", action, new RequestParamsBuilder(context).put("name", name).build(),
                new ApiCallback<Object>(context, action, new TypeReference<ApiResponse<Object>>() {
                }) {
                    @Override
                    protected void onSuccess(ApiResponse<Object> response) {
                        // The view may have been detached while the request ran; then nothing is
                        // closed.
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
    public void detachView() {
        apiClient.cancel(action);
        view = null;
    }
}
