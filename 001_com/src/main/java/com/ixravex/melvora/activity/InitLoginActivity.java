/*
 * Login screen that acts as a passive view. Every click, keyboard event, activity result and
 * teardown is handed to InitLoginPresenter, which drives the screen back through the InitLoginView
 * setters implemented here. Users sign in through one of five social providers or with an email
 * and password.
 */
package com.ixravex.melvora.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.InitLoginPresenter;
import com.ixravex.melvora.activity.view.InitLoginView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.a_init_login)
public class InitLoginActivity extends BaseActivity implements InitLoginView {

    /**
     * This is the request code under which the social login result comes back to onSnsLoginResult.
     */
    public static final int REQUEST_SNS_LOGIN = 156;

    @Bean(InitLoginPresenter.class) InitLoginPresenter presenter;

    @ViewById(R.id.scroll_view) ScrollView scrollView;
    @ViewById(R.id.facebook) View facebook;
    @ViewById(R.id.google) View google;
    @ViewById(R.id.twitter) View twitter;
    @ViewById(R.id.qq) View qq;
    @ViewById(R.id.weibo) View weibo;
    @ViewById(R.id.email_edit) EditText emailEdit;
    @ViewById(R.id.password_edit) EditText passwordEdit;
    @ViewById(R.id.loading) View loading;

    @AfterViews
    void init() {
        // The view is attached before onInit, so the presenter can already call the setters during
        // its first step.
        presenter.setView(this);
        setDetectKeyboard(true);
        presenter.onInit();
    }

    @Override
    protected void onKeyboardShown() {
        presenter.onKeyboardShown();
    }

    @Override
    public void onDestroy() {
        // Presenter cleanup runs before the base activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnActivityResult(REQUEST_SNS_LOGIN)
    void onSnsLoginResult(int resultCode) {
        presenter.onSnsLoginResult(resultCode);
    }

    /**
     * Each provider accepts clicks on both its text button and its icon, so both ids map to one
     * handler.
     */
    @Click({R.id.facebook_login, R.id.img_fb})
    void facebook() {
        presenter.onFacebookClick();
    }

    @Click({R.id.google_login, R.id.img_google})
    void google() {
        presenter.onGoogleClick();
    }

    @Click({R.id.twitter_login, R.id.img_twitter})
    void twitter() {
        presenter.onTwitterClick();
    }

    @Click({R.id.qq_login, R.id.img_qq})
    void qq() {
        presenter.onQQClick();
    }

    @Click({R.id.weibo_login, R.id.img_weibo})
    void weibo() {
        presenter.onWeiboClick();
    }

    @Click(R.id.forgot)
    void forgot() {
        presenter.onForgotClick();
    }

    @Click(R.id.confirm)
    void confirm() {
        // No trimming or validation happens here, and the strings go to the presenter as typed.
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        presenter.onConfirmClick(email, password);
    }

    @Click(R.id.cancel)
    void cancel() {
        presenter.onCancelClick();
    }

    @Override
    public void setFacebookVisibility(int visibility) {
        // Visibility arguments are View constants such as VISIBLE or GONE.
        facebook.setVisibility(visibility);
    }

    @Override
    public void setGoogleVisibility(int visibility) {
        google.setVisibility(visibility);
    }

    @Override
    public void setTwitterVisibility(int visibility) {
        twitter.setVisibility(visibility);
    }

    @Override
    public void setQQVisibility(int visibility) {
        qq.setVisibility(visibility);
    }

    @Override
    public void setWeiboVisibility(int visibility) {
        weibo.setVisibility(visibility);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void scrollToEditTop() {
        // Scrolls by the email field's top offset within its parent, which lines the field up with
        // the top when it sits directly in the scroll content.
        scrollView.scrollTo(0, emailEdit.getTop());
    }
}
