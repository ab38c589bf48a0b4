/*
 * Presenter for the password change form. onConfirmClick validates the input and hands it to
 * forgot, which calls the model. On success forgot shows the server's message and closes the
 * screen; errors go to onApiFail. isLoading drops confirm taps while a request is running.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.model.PasswordChangeModel;
import com.ixravex.melvora.fragment.presenter.PasswordChangePresenter;
import com.ixravex.melvora.fragment.view.PasswordChangeView;

public class PasswordChangePresenterImpl extends BasePresenterImpl<PasswordChangeView> implements PasswordChangePresenter {

    PasswordChangeModel model;

    private boolean isLoading = false;

    @Override
    public void onConfirmClick(String email, String password, String passwordConfirm) {
        if (isLoading) {
            return;
        }

        // The checks run in order, so only the first problem is reported: empty email, then either
        // password empty, then a mismatch, e.g. "abc" and "abd" give the incorrect-password toast.
        if (TextUtils.isEmpty(email)) {
            view.toast(R.string.forgot_email_is_null);
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
            view.toast(R.string.forgot_password_is_null);
        } else if (!password.equals(passwordConfirm)) {
            view.toast(R.string.forgot_password_is_incorrect);
        } else {
            forgot(email, password, passwordConfirm);
        }

    }

    @Override
    public void onCancelClick() {
        view.finish();
    }

    @Override
    public void onKeyboardShown() {
        view.scrollToEditTop();
    }

    @Override
    public void onInit() {

    }

    private void forgot(String email, String password, String passwordConfirm) {
        if (isLoading) {
            return;
        }

        isLoading = true;
        view.hideKeyboard();
        view.setLoadingVisibility(View.VISIBLE);

        addDisposable(model.forgot(email, password, passwordConfirm)
        .doAfterTerminate(() -> {
            isLoading = false;
            view.setLoadingVisibility(View.GONE);
        })
        .subscribe(apiResponse -> {
            view.toast(apiResponse.getMessage());
            view.finish();
        }, this::onApiFail));
    }
}
