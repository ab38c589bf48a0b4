/*
 * Adapts the older profile screen to the current profile presenter. attachView wraps the screen in
 * a ViewBridge that is given to that presenter. Taps, dialog answers and activity results then go
 * to the presenter, and its output comes back through the bridge. The bridge remembers the last
 * nickname so the nickname dialog can start from it.
 */
package com.ixravex.melvora.activity.b;

import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.activity.ProfileActivity;
import com.ixravex.melvora.activity.c.ProfileView;
import com.ixravex.melvora.activity.presenter.impl.ProfilePresenterImpl;
import com.ixravex.melvora.activity.presenter.impl.ProfilePresenterImpl_;

/**
 * The older profile screen's presenter. It hands every call on to the current ProfilePresenterImpl
 * and shows that presenter's output on the older screen's views, matched by view id.
 */
public class ProfilePresenter {

    private final ProfilePresenterImpl presenter;
    /**
     * Written by the bridge each time a nickname is shown, and read when the nickname dialog
     * opens. It stays null until the first one arrives.
     */
    private CharSequence nickname;

    private ProfilePresenter(ProfilePresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * The constructor is private, so this is the only way to make a presenter, and each call
     * builds a new one around a fresh current presenter.
     */
    public static ProfilePresenter getInstance(Context context) {
        return new ProfilePresenter(ProfilePresenterImpl_.getInstance_(context));
    }

    public void attachView(ProfileView view) {
        presenter.setView(new ViewBridge(view));
    }

    /**
     * The current presenter's onDestroy does the teardown; this class keeps no state of its own to
     * release.
     */
    public void detachView() {
        presenter.onDestroy();
    }

    public void loadProfile() {
        presenter.onInit();
    }

    // The older screen's click names do not follow its view ids; each one is matched by the view it
    // is bound to.
    public void onProfileImageClick() {
        presenter.onBackgroundEditClick();
    }

    public void onBackgroundClick() {
        presenter.onIconEditClick();
    }

    public void onNicknameClick() {
        presenter.onChangeIdolClick();
    }

    public void onInfoClick() {
        presenter.onChangeNicknameClick();
    }

    /**
     * onEmailClick and onBirthdayClick both call onChangePasswordClick.
     */
    public void onEmailClick() {
        presenter.onChangePasswordClick();
    }

    public void onGenderClick() {
        presenter.onChangeGenderClick();
    }

    public void onBirthdayClick() {
        presenter.onChangePasswordClick();
    }

    public void onLogoutClick() {
        presenter.onLogoutClick();
    }

    /**
     * The dialog's text goes straight to the current presenter's confirm handler. The three index
     * methods below do the same for their dialogs' chosen rows.
     */
    public void updateNickname(String nickname) {
        presenter.onNicknameDialogConfirmClick(nickname);
    }

    public void updateGender(int index) {
        presenter.onGenderDialogItemClick(index);
    }

    public void updateIcon(int index) {
        presenter.onIconDialogItemClick(index);
    }

    public void updateBackground(int index) {
        presenter.onBackgroundDialogItemClick(index);
    }

    public void logout() {
        presenter.onLogoutDialogConfirmClick();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than the three ProfileActivity codes are ignored.
        switch (requestCode) {
            case ProfileActivity.REQUEST_BACKGROUND:
                // A null intent becomes a null list, so a cancelled picker reaches the presenter
                // without a lookup on a missing intent.
                presenter.onBackgroundResult(resultCode, (data != null) ? data.getStringArrayListExtra("data") : null);
                break;
            case ProfileActivity.REQUEST_ICON:
                presenter.onIconResult(resultCode, (data != null) ? data.getStringArrayListExtra("data") : null);
                break;
            case ProfileActivity.REQUEST_IDOL:
                // The idol screen's result code is the only thing passed on; its intent data is
                // not read.
                presenter.onIdolResult(resultCode);
                break;
        }
    }

    /**
     * The view is also handed to ForwardingBaseView, so only the profile-specific calls are
     * written out here.
     */
    private class ViewBridge extends com.ixravex.melvora.activity.view.ForwardingBaseView implements com.ixravex.melvora.activity.view.ProfileView {
        private final ProfileView view;

        ViewBridge(ProfileView view) {
            super(view);
            this.view = view;
        }

        @Override
        public void setLoadingVisibility(int visibility) {
            // Each call below goes to the older view method of the view it is bound to, whose name
            // often differs. For example, setIcon ends in setProfileBackground and setBackground
            // in setProfileImage.
            view.setProgressBarVisibility(visibility);
        }

        @Override
        public void setIcon(String icon) {
            view.setProfileBackground(icon);
        }

        @Override
        public void setNicknameText(CharSequence text) {
            // Stored before the view is updated, so showNicknameChangeDialog prefills the dialog
            // with the nickname on screen.
            nickname = text;
            view.setNickname(text);
        }

        @Override
        public void setEmailText(CharSequence email) {
            view.setInfoText(email);
        }

        @Override
        public void setChangePasswordVisibility(int visibility) {
            // The visibility of the change-password entry is applied through the older view's
            // setLoadingVisibility.
            view.setLoadingVisibility(visibility);
        }

        @Override
        public void setIdolChangeText(CharSequence name) {
            view.setGenderText(name);
        }

        @Override
        public void setBackground(String background) {
            view.setProfileImage(background);
        }

        @Override
        public void setChangeGenderText(CharSequence gender) {
            view.setStatusText(gender);
        }

        @Override
        public void showGenderChangeDialog() {
            view.showGenderDialog();
        }

        @Override
        public void showNicknameChangeDialog() {
            // Passes the last shown nickname, which is still null if none has been set yet.
            view.showNicknameDialog(nickname);
        }

        @Override
        public void showIconChangeDialog() {
            view.showIconDialog();
        }

        @Override
        public void showBackgroundChangeDialog() {
            view.showBackgroundDialog();
        }

        @Override
        public void showLogoutDialog() {
            view.showLogoutDialog();
        }

        @Override
        public void showLogoutLoadingDialog() {
            // The logout progress uses the general showLoading and hideLoading of the older view.
            view.showLoading();
        }

        @Override
        public void hideLogoutLoadingDialog() {
            view.hideLoading();
        }
    }
}
