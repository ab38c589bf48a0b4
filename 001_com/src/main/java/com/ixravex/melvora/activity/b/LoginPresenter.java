/*
 * Runs the older login screen through a LoginView that is attached and later detached. load sets
 * up the icons and chooses the SNS buttons by country. An e-mail login is an Rx call guarded by
 * isLoading, and its disposable is dropped in detachView. An SNS login starts another activity for
 * a result. Both kinds of login end in loginSuccess, which clears the local Realm data and moves
 * on.
 */
package com.ixravex.melvora.activity.b;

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
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.activity.PasswordForgotActivity_;
import com.ixravex.melvora.activity.c.LoginView;
import com.ixravex.melvora.activity.model.InitLoginModel;
import com.ixravex.melvora.activity.model.InitLoginModel_;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;

/**
 * Presenter of the older login screen. The e-mail login goes through the current InitLoginModel;
 * the SNS buttons open the current SNS login screens, and a good result logs in the same way.
 */
public class LoginPresenter {

    /**
     * Request code for every SNS login activity. onActivityResult accepts a result only when it
     * carries this code.
     */
    private static final int SNS_LOGIN_REQUEST = 156;

    private final Context context;
    private final InitLoginModel model;
    private final ApiService apiService;
    private final PrefUtil prefUtil;
    /**
     * Set to null by detachView. Callbacks that can arrive later check it before use.
     */
    private LoginView view;
    /**
     * The e-mail login that is running, kept so detachView can cancel it.
     */
    private Disposable disposable;
    /**
     * True from the start of an e-mail login until it finishes. While it is true, another e-mail
     * or SNS login is refused.
     */
    private boolean isLoading = false;

    public LoginPresenter(Context context) {
        this.context = context;
        this.model = InitLoginModel_.getInstance_(context);
        this.apiService = ApiService_.getInstance_(context);
        this.prefUtil = PrefUtil_.getInstance_(context);
    }

    public void attachView(LoginView view) {
        this.view = view;
    }

    /**
     * Must come before the screen goes away. Disposing stops a pending login from reaching a dead
     * view.
     */
    public void detachView() {
        if (disposable != null) {
            disposable.dispose();
        }
        view = null;
    }

    /**
     * China gets QQ and Weibo, everyone else Facebook and Google, as on the current login screen.
     */
    public void load() {
        // Must run after attachView; every call here goes to the view directly.
        view.setProgress(0.5f);
        view.setFacebookIcon(R.drawable.login_facebook);
        view.setGoogleIcon(R.drawable.login_google);
        view.setTwitterIcon(R.drawable.login_twitter);
        view.setQqIcon(R.drawable.login_qq);
        view.setWeiboIcon(R.drawable.login_weibo);
        // The country check ignores case, so "cn" and "CN" both count as China.
        boolean china = "cn".equalsIgnoreCase(apiService.getCountryCode());
        view.setFacebookVisible(china ? View.GONE : View.VISIBLE);
        view.setGoogleVisible(china ? View.GONE : View.VISIBLE);
        // Twitter stays hidden for every country, even though its icon is set.
        view.setTwitterVisible(View.GONE);
        view.setQqVisible(china ? View.VISIBLE : View.GONE);
        view.setWeiboVisible(china ? View.VISIBLE : View.GONE);
        view.setProgressViewVisible(View.GONE);
    }

    public void login(String email, String password) {
        // Taps made while a login is running are ignored, so only one request is in flight at a
        // time.
        if (isLoading) return;
        // TextUtils.isEmpty treats null and "" alike. Either kind of missing field gives its own
        // toast and no request.
        if (TextUtils.isEmpty(email)) {
            view.toast(R.string.login_email_is_null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.toast(R.string.login_password_is_null);
            return;
        }
        isLoading = true;
        view.hideKeyboard();
        view.setProgressViewVisible(View.VISIBLE);
        // doAfterTerminate runs after both success and error, so the flag and the progress view
        // are reset either way. Both callbacks check the view first, because it may already be
        // detached.
        disposable = model.login(email, password).doAfterTerminate(() -> {
            isLoading = false;
            if (view != null) view.setProgressViewVisible(View.GONE);
        }).subscribe(data -> loginSuccess(), throwable -> {
            // The error's own message is shown as it is.
            if (view != null) view.toast(throwable.getMessage());
        });
    }

    public void facebookLogin(Activity activity) {
        snsLogin(activity, LoginFacebookActivity_.intent(activity).get());
    }

    public void googleLogin(Activity activity) {
        snsLogin(activity, LoginGoogleActivity_.intent(activity).get());
    }

    public void twitterLogin(Activity activity) {
        snsLogin(activity, LoginTwitterActivity_.intent(activity).get());
    }

    public void qqLogin(Activity activity) {
        snsLogin(activity, LoginQQActivity_.intent(activity).get());
    }

    public void weiboLogin(Activity activity) {
        snsLogin(activity, LoginWeiboActivity_.intent(activity).get());
    }

    /**
     * Refused while an e-mail login runs. The result comes back through onActivityResult with
     * SNS_LOGIN_REQUEST.
     */
    private void snsLogin(Activity activity, Intent intent) {
        if (isLoading) return;
        activity.startActivityForResult(intent, SNS_LOGIN_REQUEST);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled SNS login, or a result for any other request code, is ignored.
        if (requestCode == SNS_LOGIN_REQUEST && resultCode == Activity.RESULT_OK) {
            loginSuccess();
        }
    }

    public void forgotPassword() {
        view.startActivity(PasswordForgotActivity_.intent(context).get());
    }

    public void cancel() {
        view.finish();
    }

    /**
     * Starts the main screen before finishing, so the app always has a screen to show.
     */
    public void goToMain() {
        view.startActivity(MainActivity_.intent(context).get());
        view.finish();
    }

    public void onKeyboardShown() {
        view.scrollToEmail();
    }

    public void onKeyboardHidden() {
    }

    /**
     * As on the current login screen: drop the previous account's local data, then pick an idol
     * or go on to the description.
     */
    private void loginSuccess() {
        // Leaves without side effects if the screen is already detached, so no data is deleted and
        // nothing is opened.
        if (view == null) return;
        Realm realm = Realm.getDefaultInstance();
        // Deleting everything in one transaction keeps the previous account's records out of the
        // new session. The instance is closed right away because it was opened only for this step.
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
        // No stored "idolId" (null or empty) sends the user to choose an idol; otherwise they
        // continue to the description screen.
        if (TextUtils.isEmpty(prefUtil.getString("idolId"))) {
            view.startActivity(InitIdolSelectActivity_.intent(context).get());
        } else {
            view.startActivity(InitDescriptionActivity_.intent(context).get());
        }
        view.finish();
    }
}
