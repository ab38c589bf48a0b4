/*
 * Drives the sign-up screen. It offers social sign-in buttons chosen by country code and an email
 * registration form that opens on request. The form input is checked and sent through the model's
 * signup call. A successful signup and a RESULT_OK from a social screen both reach
 * registerSuccess. That method wipes the local Realm database and opens idol selection or the
 * description screen before closing this one. isRegisterShown tracks whether the form is open so
 * Back closes it first. isLoading blocks input while a signup request runs.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.InitDescriptionActivity_;
import com.ixravex.melvora.activity.InitIdolSelectActivity_;
import com.ixravex.melvora.activity.LoginFacebookActivity_;
import com.ixravex.melvora.activity.LoginGoogleActivity_;
import com.ixravex.melvora.activity.LoginQQActivity_;
import com.ixravex.melvora.activity.LoginTwitterActivity_;
import com.ixravex.melvora.activity.LoginWeiboActivity_;
import com.ixravex.melvora.activity.PolicyActivity_;
import com.ixravex.melvora.activity.model.InitRegisterModel;
import com.ixravex.melvora.activity.presenter.InitRegisterPresenter;
import com.ixravex.melvora.activity.view.InitRegisterView;
import com.ixravex.melvora.internal.http.ApiService;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import io.realm.Realm;

@EBean
public class InitRegisterPresenterImpl extends BasePresenterImpl<InitRegisterView> implements InitRegisterPresenter {
    @Bean
    InitRegisterModel model;
    @Bean
    ApiService apiService;
    /**
     * Set by onRegisterClick and cleared by cancel or Back. While it is true, Back closes the form
     * instead of the screen.
     */
    private boolean isRegisterShown = false;
    private boolean isLoading = false;

    @Override
    public void onInit() {
        // China gets QQ and Weibo login, everyone else Facebook and Google
        switch (apiService.getCountryCode().toLowerCase()) {
            case "cn":
                view.setFacebookVisibility(View.GONE);
                view.setGoogleVisibility(View.GONE);
                view.setTwitterVisibility(View.GONE);
                view.setQQVisibility(View.VISIBLE);
                view.setWeiboVisibility(View.VISIBLE);
                break;
            default:
                view.setFacebookVisibility(View.VISIBLE);
                view.setGoogleVisibility(View.VISIBLE);
                view.setTwitterVisibility(View.GONE);
                view.setQQVisibility(View.GONE);
                view.setWeiboVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onFacebookClick() {
        if (isLoading) return;

        Intent intent = LoginFacebookActivity_.intent(app).get();
        // All five providers share request code 24324, so onSnsLoginResult learns only the result
        // code, not which provider answered.
        view.startActivityForResult(intent, 24324);
    }

    @Override
    public void onGoogleClick() {
        if (isLoading) return;

        Intent intent = LoginGoogleActivity_.intent(app).get();
        view.startActivityForResult(intent, 24324);
    }

    @Override
    public void onTwitterClick() {
        if (isLoading) return;

        Intent intent = LoginTwitterActivity_.intent(app).get();
        view.startActivityForResult(intent, 24324);
    }

    @Override
    public void onQQClick() {
        if (isLoading) return;

        Intent intent = LoginQQActivity_.intent(app).get();
        view.startActivityForResult(intent, 24324);
    }

    @Override
    public void onWeiboClick() {
        if (isLoading) return;

        Intent intent = LoginWeiboActivity_.intent(app).get();
        view.startActivityForResult(intent, 24324);
    }

    @Override
    public void onRegisterClick() {
        isRegisterShown = true;
        view.showRegisterLayout();
    }

    @Override
    public void onPolicyClick() {
        Intent intent = PolicyActivity_.intent(app).get();

        view.startActivity(intent);
    }

    @Override
    public void onConfirmClick(String nickname, String email, String password, String passwordConfirm) {
        if (isLoading) return;

        // The first failing check wins, in this order: nickname, email, both password fields, then
        // equality. Example: nickname "a", an email, password "x1" and confirm "x2" toasts only
        // the mismatch message. equals is exact, so letter case and spaces count.
        if (TextUtils.isEmpty(nickname)) {
            view.toast(R.string.register_nickname_is_null);
        } else if (TextUtils.isEmpty(email)) {
            view.toast(R.string.register_email_is_null);
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
            view.toast(R.string.register_password_is_null);
        } else if (!password.equals(passwordConfirm)){
            view.toast(R.string.register_password_is_incorrect);
        } else {
            register(nickname, email, password, passwordConfirm);
        }
    }

    @Override
    public void onCancelClick() {
        isRegisterShown = false;
        view.hideRegisterLayout();
    }

    @Override
    public void onBackPressed() {
        if (isRegisterShown) {
            // While a signup request runs, Back does nothing at all, so the form stays open until
            // the request ends.
            if (isLoading) return;

            isRegisterShown = false;
            view.hideRegisterLayout();
        } else {
            view.finish();
        }
    }

    @Override
    public void onKeyboardShown() {
        view.scrollToEditTop();
    }

    @Override
    public void onSnsLoginResult(int resultCode) {
        // Any code other than RESULT_OK, such as a cancelled sign-in, is ignored and the screen
        // stays as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                registerSuccess();
                break;
        }
    }

    private void register(String nickname, String email, String password, String passwordConfirm) {
        if (isLoading) return;

        isLoading = true;
        view.hideKeyboard();
        view.setLoadingVisibility(View.VISIBLE);

        // The confirmation field is sent to the server as well. doAfterTerminate resets the flag
        // and the spinner after success and error alike.
        addDisposable(model.signup(nickname, email, password, passwordConfirm).doAfterTerminate(() -> {
            isLoading = false;
            view.setLoadingVisibility(View.GONE);
        }).subscribe(data -> registerSuccess(), this::onApiFail));
    }

    private void registerSuccess() {
        // Drop all locally cached data of any previous account
        Realm realm = Realm.getDefaultInstance();
        // The delete finishes before the next screen starts, and the Realm instance is closed at
        // once.
        realm.executeTransaction(Realm::deleteAll);
        realm.close();

        // With no stored idolId the new account goes to idol selection; otherwise straight to the
        // description screen.
        if (TextUtils.isEmpty(prefUtil.getString("idolId"))) {
            view.startActivity(InitIdolSelectActivity_.intent(app).get());
        } else {
            view.startActivity(InitDescriptionActivity_.intent(app).get());
        }

        // Closing this screen keeps Back on the next screen from returning to sign-up.
        view.finish();
    }
}
