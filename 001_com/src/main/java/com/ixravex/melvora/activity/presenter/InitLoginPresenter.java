/*
 * Presenter contract for InitLoginView, covering keyboard display, five social login clicks, email
 * and password confirmation, cancel, social login result and forgot-password click.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.InitLoginView;

public interface InitLoginPresenter extends BasePresenter<InitLoginView> {
    void onKeyboardShown();

    void onTwitterClick();

    void onFacebookClick();

    void onGoogleClick();

    void onQQClick();

    void onWeiboClick();

    /**
     * Credentials arrive as raw email and password strings.
     */
    void onConfirmClick(String email, String password);

    void onCancelClick();

    /**
     * The social login result is reported as an int count.
     */
    void onSnsLoginResult(int counted);

    void onForgotClick();
}
