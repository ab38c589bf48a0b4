/*
 * Declares what the older profile screen offers to ProfilePresenter. That presenter's bridge maps
 * the current profile presenter's calls onto these setters and dialogs.
 */
package com.ixravex.melvora.activity.c;

import com.ixravex.melvora.activity.view.BaseView;

/**
 * What ProfilePresenter asks of the older profile screen.
 */
public interface ProfileView extends BaseView {

    void setIconRes(int resId);

    void setBackgroundRes(int resId);

    void setProgressBarVisibility(int visibility);

    void setLoadingVisibility(int visibility);

    /**
     * The image and background setters take URL strings; the *Res setters take resource ids
     * instead.
     */
    void setProfileImage(String url);

    void setProfileBackground(String url);

    void setNickname(CharSequence nickname);

    void setInfoText(CharSequence text);

    void setGenderText(CharSequence text);

    void setStatusText(CharSequence text);

    /**
     * Receives the nickname last shown, which may be null if none has been shown yet.
     */
    void showNicknameDialog(CharSequence nickname);

    void showGenderDialog();

    void showIconDialog();

    void showBackgroundDialog();

    void showLogoutDialog();

    /**
     * Used for the logout wait, between the logout dialog's confirmation and the end of logout.
     */
    void showLoading();

    void hideLoading();
}
