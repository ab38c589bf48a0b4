package com.ixravex.melvora.activity.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ixravex.melvora.activity.view.RegisterView;

/**
 * Presenter of the older sign-up screen. The five steps that take the activity open the SNS
 * sign-ins in icon order: startSignup Facebook, verifyEmail Google, checkNickname Twitter,
 * checkPassword QQ, checkConfirm Weibo.
 */
public interface RegisterPresenter {

    void attachView(RegisterView view);

    void start();

    void startSignup(Activity activity);

    void verifyEmail(Activity activity);

    void checkNickname(Activity activity);

    void checkPassword(Activity activity);

    void checkConfirm(Activity activity);

    void submitStep();

    void nextStep();

    void submit(String email, String password, String passwordConfirm, String nickname);

    void retry();

    void showTerms();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onKeyboardShown();

    void onKeyboardHidden();

    void onDestroy();
}
