/*
 * Drives the sign-up screen through a RegisterView. start shows the log-in layout with SNS icons
 * chosen by country, five click handlers launch SNS log-in screens for a result, and submit checks
 * the e-mail form and calls InitRegisterModel.signup. An SNS result of RESULT_OK and a successful
 * sign-up both end in registerSuccess, which clears the default Realm and opens the next setup
 * screen. The isLoading flag is set only while a sign-up request runs, and it blocks further
 * submits and SNS launches. attachView must come before any other call, and onDestroy drops the
 * view so that late callbacks skip their UI work.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.content.Context;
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
import com.ixravex.melvora.activity.model.InitRegisterModel_;
import com.ixravex.melvora.activity.presenter.RegisterPresenter;
import com.ixravex.melvora.activity.view.RegisterView;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

/**
 * RegisterPresenter on the current sign-up: the e-mail form goes through InitRegisterModel, the
 * SNS buttons open the current SNS login screens, and both end as the current sign-up does.
 */
public final class RegisterPresenter_ implements RegisterPresenter {

    /**
     * Request code sent with every SNS log-in launch and checked in onActivityResult; results
     * carrying any other code are ignored.
     */
    private static final int SNS_LOGIN_REQUEST = 156;

    private final Context context;
    private final InitRegisterModel model;
    private final ApiService apiService;
    private final PrefUtil prefUtil;
    private RegisterView view;
    private Disposable disposable;
    /**
     * True from a submit that passed every check until its request terminates; while it is true,
     * submit and snsLogin return at once.
     */
    private boolean isLoading = false;
    /**
     * Whether the e-mail sign-up layout is showing, so that retry and back know whether to return
     * to the log-in layout or close the screen.
     */
    private boolean isSignupShown = false;

    private RegisterPresenter_(Context context) {
        this.context = context;
        this.model = InitRegisterModel_.getInstance_(context);
        this.apiService = ApiService_.getInstance_(context);
        this.prefUtil = PrefUtil_.getInstance_(context);
    }

    /**
     * Each call builds a new presenter, so no state is shared between screens.
     */
    public static RegisterPresenter_ getInstance_(Context context) {
        return new RegisterPresenter_(context);
    }

    @Override
    public void attachView(RegisterView view) {
        this.view = view;
    }

    /**
     * China gets QQ and Weibo, everyone else Facebook and Google, as on the current sign-up.
     */
    @Override
    public void start() {
        view.setProgress(0.5f);
        view.loadIcon1(R.drawable.login_facebook);
        view.loadIcon2(R.drawable.login_google);
        view.loadIcon3(R.drawable.login_twitter);
        view.loadIcon4(R.drawable.login_qq);
        view.loadIcon5(R.drawable.login_weibo);
        // A null or any other country code counts as not China, while "CN" and "cn" both match.
        boolean china = "cn".equalsIgnoreCase(apiService.getCountryCode());
        view.setIcon1Visibility(china ? View.GONE : View.VISIBLE);
        view.setIcon2Visibility(china ? View.GONE : View.VISIBLE);
        // The Twitter icon is loaded but stays hidden for every country.
        view.setIcon3Visibility(View.GONE);
        view.setIcon4Visibility(china ? View.VISIBLE : View.GONE);
        view.setIcon5Visibility(china ? View.VISIBLE : View.GONE);
        view.setMessage(context.getString(R.string.v3c_register_policy));
        view.setLoadingVisibility(View.GONE);
        view.showLoginLayout();
    }

    @Override
    public void startSignup(Activity activity) {
        // Opens the Facebook log-in screen; verifyEmail, checkNickname, checkPassword and
        // checkConfirm likewise open the Google, Twitter, QQ and Weibo screens.
        snsLogin(activity, LoginFacebookActivity_.intent(activity).get());
    }

    @Override
    public void verifyEmail(Activity activity) {
        snsLogin(activity, LoginGoogleActivity_.intent(activity).get());
    }

    @Override
    public void checkNickname(Activity activity) {
        snsLogin(activity, LoginTwitterActivity_.intent(activity).get());
    }

    @Override
    public void checkPassword(Activity activity) {
        snsLogin(activity, LoginQQActivity_.intent(activity).get());
    }

    @Override
    public void checkConfirm(Activity activity) {
        snsLogin(activity, LoginWeiboActivity_.intent(activity).get());
    }

    /**
     * Uses startActivityForResult so that onActivityResult receives the outcome; the launch is
     * skipped while a sign-up request is running.
     */
    private void snsLogin(Activity activity, Intent intent) {
        if (isLoading) return;
        activity.startActivityForResult(intent, SNS_LOGIN_REQUEST);
    }

    @Override
    public void submitStep() {
        isSignupShown = true;
        view.showSignupLayout();
    }

    @Override
    public void nextStep() {
        // Goes straight to the end of sign-up without sending any request.
        registerSuccess();
    }

    @Override
    public void submit(String email, String password, String passwordConfirm, String nickname) {
        if (isLoading) return;
        // The checks run in this order and only the first failure is toasted: an empty nickname
        // together with an empty e-mail shows only the nickname message. Passwords "abc" and "abd"
        // pass the empty checks and then fail the equality check.
        if (TextUtils.isEmpty(nickname)) {
            view.toast(R.string.register_nickname_is_null);
        } else if (TextUtils.isEmpty(email)) {
            view.toast(R.string.register_email_is_null);
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordConfirm)) {
            view.toast(R.string.register_password_is_null);
        } else if (!password.equals(passwordConfirm)) {
            view.toast(R.string.register_password_is_incorrect);
        } else {
            isLoading = true;
            view.hideKeyboard();
            view.setLoadingVisibility(View.VISIBLE);
            // doAfterTerminate runs after the success or error handler on either outcome, so the
            // flag is cleared and the spinner hidden even when the request fails; the view may
            // already be gone by then.
            disposable = model.signup(nickname, email, password, passwordConfirm).doAfterTerminate(() -> {
                isLoading = false;
                if (view != null) view.setLoadingVisibility(View.GONE);
            }).subscribe(data -> registerSuccess(), throwable -> {
                if (view != null) view.toast(throwable.getMessage());
            });
        }
    }

    @Override
    public void retry() {
        if (isSignupShown) {
            isSignupShown = false;
            view.hideKeyboard();
            view.showLoginLayout();
        } else {
            view.finish();
        }
    }

    @Override
    public void showTerms() {
        view.startActivity(PolicyActivity_.intent(context).get());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed SNS log-in leaves the screen as it was.
        if (requestCode == SNS_LOGIN_REQUEST && resultCode == Activity.RESULT_OK) {
            registerSuccess();
        }
    }

    @Override
    public void onBackPressed() {
        retry();
    }

    @Override
    public void onKeyboardShown() {
        view.scrollToInput();
    }

    @Override
    public void onKeyboardHidden() {
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a running sign-up, so neither its handlers nor doAfterTerminate run
        // afterwards.
        if (disposable != null) {
            disposable.dispose();
        }
        view = null;
    }

    /**
     * As the current sign-up ends: drop the local data, then pick an idol or go on to the
     * description.
     */
    private void registerSuccess() {
        // Returns once onDestroy has dropped the view, so a late success opens nothing.
        if (view == null) return;
        Realm realm = Realm.getDefaultInstance();
        // Deletes every object in the default Realm inside one transaction; the instance was
        // opened only for this step and is closed right after.
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
        // With no stored idolId the user picks an idol first, and otherwise the description screen
        // opens; in both cases the sign-up screen finishes.
        if (TextUtils.isEmpty(prefUtil.getString("idolId"))) {
            view.startActivity(InitIdolSelectActivity_.intent(context).get());
        } else {
            view.startActivity(InitDescriptionActivity_.intent(context).get());
        }
        view.finish();
    }
}
