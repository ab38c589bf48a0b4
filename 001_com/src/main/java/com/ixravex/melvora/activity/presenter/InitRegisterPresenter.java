/*
 * Presenter contract for InitRegisterView: the same five social login clicks as login, plus a
 * four-field confirm, policy, back, register and social login result callbacks.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.InitRegisterView;

public interface InitRegisterPresenter extends BasePresenter<InitRegisterView> {
    void onKeyboardShown();

    void onTwitterClick();

    void onFacebookClick();

    void onGoogleClick();

    void onQQClick();

    void onWeiboClick();

    /**
     * Takes email, password, the password repeated and a nickname, all as strings.
     */
    void onConfirmClick(String email, String password, String passwordConfirm, String nickname);

    void onCancelClick();

    void onPolicyClick();

    void onBackPressed();

    void onRegisterClick();

    /**
     * The social login result is reported as an int count.
     */
    void onSnsLoginResult(int counted);
}
