package com.ixravex.melvora.activity.view;

/**
 * What RegisterPresenter asks of the older sign-up screen. Icons 1 to 5 are the Facebook, Google,
 * Twitter, QQ and Weibo buttons.
 */
public interface RegisterView extends BaseView {
    void setProgress(float progress);
    void loadIcon1(int resId);
    void loadIcon2(int resId);
    void loadIcon3(int resId);
    void loadIcon4(int resId);
    void loadIcon5(int resId);
    void setIcon1Visibility(int visibility);
    void setIcon2Visibility(int visibility);
    void setIcon3Visibility(int visibility);
    void setIcon4Visibility(int visibility);
    void setIcon5Visibility(int visibility);
    void setMessage(CharSequence message);
    void showSignupLayout();
    void showLoginLayout();
    void setLoadingVisibility(int visibility);
    void scrollToInput();
}
