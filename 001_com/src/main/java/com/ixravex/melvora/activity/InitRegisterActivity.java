/*
 * Registration screen that leaves all decisions to InitRegisterPresenter and only forwards events
 * and applies the visibility changes it asks for. The same layout has two states. The intro shows
 * three titles, the social provider buttons and a register button. The form shows nickname, email,
 * password and confirmation fields with confirm and cancel buttons. showRegisterLayout and
 * hideRegisterLayout switch between the two, and the form's four values go to the presenter on
 * confirm.
 */
package com.ixravex.melvora.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.InitRegisterPresenter;
import com.ixravex.melvora.activity.view.InitRegisterView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.a_init_register)
public class InitRegisterActivity extends BaseActivity implements InitRegisterView {

    /**
     * This request code is distinct from the login screen's, and only results for this code reach
     * onSnsLoginResult.
     */
    public static final int REQUEST_SNS_LOGIN = 24324;

    @Bean(InitRegisterPresenter.class) InitRegisterPresenter presenter;

    @ViewById(R.id.scroll_view) ScrollView scrollView;
    @ViewById(R.id.text_title_1) View title1;
    @ViewById(R.id.text_title_2) View title2;
    @ViewById(R.id.text_title_3) View title3;
    @ViewById(R.id.facebook) View facebook;
    @ViewById(R.id.google) View google;
    @ViewById(R.id.twitter) View twitter;
    @ViewById(R.id.qq) View qq;
    @ViewById(R.id.weibo) View weibo;
    @ViewById(R.id.register) View register;
    @ViewById(R.id.text_nick) View nickTitle;
    @ViewById(R.id.text_email) View emailTitle;
    @ViewById(R.id.text_password) View passwordTitle;
    @ViewById(R.id.text_password_confirm) View passwordConfirmTitle;
    @ViewById(R.id.nick_edit) EditText nickEdit;
    @ViewById(R.id.email_edit) EditText emailEdit;
    @ViewById(R.id.password_edit) EditText passwordEdit;
    @ViewById(R.id.password_confirm_edit) EditText passwordConfirmEdit;
    @ViewById(R.id.confirm) View confirm;
    @ViewById(R.id.cancel) View cancel;
    @ViewById(R.id.loading) View loading;

    @AfterViews
    void init() {
        // Attaching the view before onInit lets the presenter call back into this screen from its
        // first step.
        presenter.setView(this);
        setDetectKeyboard(true);
        presenter.onInit();
    }

    @Override
    protected void onKeyboardShown() {
        presenter.onKeyboardShown();
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is not called here, so whether the back key closes the screen
        // or leaves the form is decided entirely by the presenter.
        presenter.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Presenter cleanup runs before the base teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnActivityResult(REQUEST_SNS_LOGIN)
    void onSnsLoginResult(int resultCode) {
        presenter.onSnsLoginResult(resultCode);
    }

    /**
     * The text button and icon of each provider share one handler.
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

    @Click(R.id.register)
    void register() {
        // This handler changes no views itself, and the form appears only through
        // showRegisterLayout.
        presenter.onRegisterClick();
    }

    @Click(R.id.confirm)
    void confirm() {
        String nick = nickEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // Both password fields are sent as typed, so any comparison of password and confirmation
        // happens outside this activity.
        String passwordConfirm = passwordConfirmEdit.getText().toString();
        presenter.onConfirmClick(nick, email, password, passwordConfirm);
    }

    @Click(R.id.cancel)
    void cancel() {
        presenter.onCancelClick();
    }

    @Click(R.id.policy)
    void policy() {
        presenter.onPolicyClick();
    }

    @Override
    public void setFacebookVisibility(int visibility) {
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
    public void showRegisterLayout() {
        // Hides the intro's three titles and register button, and shows the confirm and cancel
        // buttons with all four labelled fields. hideRegisterLayout flips exactly these fourteen
        // views the other way, so a view added to one method must also be added to the other.
        title1.setVisibility(View.GONE);
        title2.setVisibility(View.GONE);
        title3.setVisibility(View.GONE);
        register.setVisibility(View.GONE);
        confirm.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        nickTitle.setVisibility(View.VISIBLE);
        nickEdit.setVisibility(View.VISIBLE);
        emailTitle.setVisibility(View.VISIBLE);
        emailEdit.setVisibility(View.VISIBLE);
        passwordTitle.setVisibility(View.VISIBLE);
        passwordEdit.setVisibility(View.VISIBLE);
        passwordConfirmTitle.setVisibility(View.VISIBLE);
        passwordConfirmEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRegisterLayout() {
        // Restores the intro state, and any text already typed stays in the now hidden fields.
        title1.setVisibility(View.VISIBLE);
        title2.setVisibility(View.VISIBLE);
        title3.setVisibility(View.VISIBLE);
        register.setVisibility(View.VISIBLE);
        confirm.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        nickTitle.setVisibility(View.GONE);
        nickEdit.setVisibility(View.GONE);
        emailTitle.setVisibility(View.GONE);
        emailEdit.setVisibility(View.GONE);
        passwordTitle.setVisibility(View.GONE);
        passwordEdit.setVisibility(View.GONE);
        passwordConfirmTitle.setVisibility(View.GONE);
        passwordConfirmEdit.setVisibility(View.GONE);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void scrollToEditTop() {
        // The nickname field is the first in the form, so its top offset within its parent is the
        // scroll target.
        scrollView.scrollTo(0, nickEdit.getTop());
    }
}
