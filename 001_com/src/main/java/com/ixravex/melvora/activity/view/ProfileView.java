/*
 * Profile screen contract: icon, nickname, email, idol, background and gender displays,
 * password-change visibility, and dialogs to change each. Logout has its own dialog, plus a
 * separate loading dialog shown and hidden around it.
 */
package com.ixravex.melvora.activity.view;

public interface ProfileView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setIcon(String icon);
    void setNicknameText(CharSequence nickname);
    void setEmailText(CharSequence email);
    void setChangePasswordVisibility(int visibility);
    void setIdolChangeText(CharSequence name);
    void setBackground(String background);
    void setChangeGenderText(CharSequence gender);
    void showGenderChangeDialog();
    void showNicknameChangeDialog();
    void showIconChangeDialog();
    void showBackgroundChangeDialog();
    void showLogoutDialog();
    void showLogoutLoadingDialog();
    void hideLogoutLoadingDialog();
}
