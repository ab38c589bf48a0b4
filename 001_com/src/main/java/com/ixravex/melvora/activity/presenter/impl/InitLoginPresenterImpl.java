/*
 * Drives the login screen. It picks which social sign-in buttons to show from the API country
 * code, checks the email and password, and submits them through the model. It also opens a social
 * sign-in screen for a result. A successful email login and a RESULT_OK from a social screen both
 * end in loginSuccess. That method wipes the local Realm database, opens idol selection or the
 * description screen depending on the stored idolId, and closes this screen. The isLoading flag is
 * set only while an email login request runs; until it ends, the social and confirm clicks are
 * ignored.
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
import com.ixravex.melvora.activity.PasswordForgotActivity_;
import com.ixravex.melvora.activity.model.InitLoginModel;
import com.ixravex.melvora.activity.presenter.InitLoginPresenter;
import com.ixravex.melvora.activity.view.InitLoginView;
import com.ixravex.melvora.internal.http.ApiService;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import io.realm.Realm;

@EBean
public class InitLoginPresenterImpl extends BasePresenterImpl<InitLoginView> implements InitLoginPresenter {
    @Bean
    InitLoginModel model;
    @Bean
    ApiService apiService;
    /**
     * True from the moment login() sends its request until doAfterTerminate runs, after either
     * success or error. The five social handlers and onConfirmClick return early while it is set.
     * onForgotClick, onCancelClick and onKeyboardShown ignore it.
     */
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
        // All five providers use request code 156, so onSnsLoginResult gets only a result code and
        // cannot tell which provider finished.
        view.startActivityForResult(intent, 156);
    }

    @Override
    public void onGoogleClick() {
        if (isLoading) return;

        Intent intent = LoginGoogleActivity_.intent(app).get();
        view.startActivityForResult(intent, 156);
    }

    @Override
    public void onTwitterClick() {
        if (isLoading) return;

        Intent intent = LoginTwitterActivity_.intent(app).get();
        view.startActivityForResult(intent, 156);
    }

    @Override
    public void onQQClick() {
        if (isLoading) return;

        Intent intent = LoginQQActivity_.intent(app).get();
        view.startActivityForResult(intent, 156);
    }

    @Override
    public void onWeiboClick() {
        if (isLoading) return;

        Intent intent = LoginWeiboActivity_.intent(app).get();
        view.startActivityForResult(intent, 156);
    }

    @Override
    public void onForgotClick() {
        // Not guarded by isLoading, so the forgot-password screen opens even while a login request
        // is running.
        Intent intent = PasswordForgotActivity_.intent(app).get();
        view.startActivity(intent);
    }

    @Override
    public void onConfirmClick(String email, String password) {
        if (isLoading) return;

        // Checks stop at the first failure, and TextUtils.isEmpty treats null as empty. Example:
        // email and password both blank gives only the email message.
        if (TextUtils.isEmpty(email)) {
            view.toast(R.string.login_email_is_null);
        } else if (TextUtils.isEmpty(password)) {
            view.toast(R.string.login_password_is_null);
        } else {
            login(email, password);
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
    public void onSnsLoginResult(int resultCode) {
        // Only RESULT_OK moves on. A cancelled sign-in or any other code leaves this screen as it
        // is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                loginSuccess();
                break;
        }
    }

    private void login(String email, String password) {
        // Repeats the guard from onConfirmClick so that login() itself never starts a second
        // request while one is running.
        if (isLoading) return;

        isLoading = true;
        view.hideKeyboard();
        view.setLoadingVisibility(View.VISIBLE);

        // doAfterTerminate runs after success and after error alike, so the flag and the spinner
        // reset on both outcomes before the next attempt.
        addDisposable(model.login(email, password).doAfterTerminate(() -> {
            isLoading = false;
            view.setLoadingVisibility(View.GONE);
        }).subscribe(data -> loginSuccess(), this::onApiFail));
    }

    private void loginSuccess() {
        // Drop all locally cached data of any previous account
        Realm realm = Realm.getDefaultInstance();
        // executeTransaction finishes the delete before returning, so the old account's rows are
        // gone before the next screen starts. The instance is closed right after.
        realm.executeTransaction(Realm::deleteAll);
        realm.close();

        // With no stored idolId (null or empty) the user goes to idol selection first; otherwise
        // straight to the description screen.
        if (TextUtils.isEmpty(prefUtil.getString("idolId"))) {
            view.startActivity(InitIdolSelectActivity_.intent(app).get());
        } else {
            view.startActivity(InitDescriptionActivity_.intent(app).get());
        }

        // finish() after startActivity removes this screen, so Back on the next screen does not
        // return to login.
        view.finish();
    }
}
