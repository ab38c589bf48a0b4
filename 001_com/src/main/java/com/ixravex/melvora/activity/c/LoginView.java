/*
 * Declares what LoginPresenter drives on the login screen. The icon setters take drawable resource
 * ids and the visibility setters take View.VISIBLE or View.GONE. The other methods control
 * progress, the keyboard and scrolling.
 */
package com.ixravex.melvora.activity.c;

import com.ixravex.melvora.activity.view.BaseView;

/**
 * What LoginPresenter asks of the older login screen.
 */
public interface LoginView extends BaseView {

    void setProgress(float currentProgress);

    void setFacebookIcon(int facebookIconId);

    void setGoogleIcon(int googleIconId);

    void setTwitterIcon(int twitterIconId);

    void setQqIcon(int qqIconId);

    void setWeiboIcon(int weiboIconId);

    /**
     * load sets the SNS visibilities from the country: Facebook and Google, or QQ and Weibo, and
     * Twitter always gone.
     */
    void setFacebookVisible(int visible);

    void setGoogleVisible(int visible);

    void setTwitterVisible(int visible);

    void setQqVisible(int visible);

    void setWeiboVisible(int visible);

    void hideKeyboard();

    void scrollToEmail();

    /**
     * Shown while an e-mail login runs and hidden when it ends in success or error.
     */
    void setProgressViewVisible(int visible);
}
