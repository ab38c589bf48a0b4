/*
 * Presenter contract for ProfileView. It covers gender, nickname, password and idol changes, and
 * logout with a confirm dialog. Icon and background edits go through a dialog choice and then an
 * image result.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.ProfileView;

import java.util.ArrayList;

public interface ProfilePresenter extends BasePresenter<ProfileView> {
    /**
     * Dialog choices arrive as an int index, not as the chosen value.
     */
    void onGenderDialogItemClick(int selectedIndex);

    void onChangeGenderClick();

    void onChangeNicknameClick();

    void onChangePasswordClick();

    void onChangeIdolClick();

    void onNicknameDialogConfirmClick(String result);

    void onLogoutClick();

    void onLogoutDialogConfirmClick();

    void onIconEditClick();

    void onIconDialogItemClick(int selectedIndex);

    /**
     * Icon and background results each arrive as an int id plus URL strings.
     */
    void onIconResult(int id, ArrayList<String> urls);

    void onBackgroundEditClick();

    void onBackgroundDialogItemClick(int selectedIndex);

    void onBackgroundResult(int id, ArrayList<String> urls);

    /**
     * The idol result is reported only as an int count.
     */
    void onIdolResult(int counted);
}
