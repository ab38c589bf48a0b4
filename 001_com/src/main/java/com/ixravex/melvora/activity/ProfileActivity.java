/*
 * Displays and edits the signed-in user's profile: background and icon images, idol, nickname,
 * gender, password entry and logout. Every click and activity result is forwarded straight to the
 * presenter. The presenter calls back through the ProfileView methods to set text, images and
 * visibility, or to open the dialogs built here. Dialog choices go back to the presenter as an
 * item index or the entered text. A single logout loading dialog is created on first use, reused
 * afterwards, and dismissed in onDestroy.
 */
package com.ixravex.melvora.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.ProfilePresenter;
import com.ixravex.melvora.activity.view.ProfileView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.widget.ConfigView;

import java.util.ArrayList;
import java.util.Locale;

public class ProfileActivity extends BaseActivity implements ProfileView {

    /**
     * Request codes for the background picker, icon picker and idol screen. Their values differ,
     * so each result can be told apart.
     */
    public static final int REQUEST_BACKGROUND = 327;

    public static final int REQUEST_ICON = 328;

    public static final int REQUEST_IDOL = 555;

    ProfilePresenter presenter;

    /**
     * Only icon() changes this counter, and it keeps the value between 0 and 9 after each call.
     */
    private int iconClickCount = 0;

    SimpleDraweeView background;

    SimpleDraweeView icon;

    ConfigView changeIdol;

    TextView nickname;

    TextView email;

    ConfigView changeGender;

    ConfigView changePassword;

    View changePasswordBar;

    View loading;

    /**
     * One limit feeds both the input filter and the counter label in the nickname dialog.
     */
    private static final int NICK_LENGTH_LIMIT = 20;

    /**
     * Null until the first showLogoutLoadingDialog, then kept and reused.
     */
    private MelvoraDialog logoutLoadingDialog;

    void init() {
        presenter.setView(this);
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        // Dismissing, not just hiding, removes a still-open dialog before the activity goes away.
        // A dialog never created is skipped.
        Optional.ofNullable(logoutLoadingDialog).ifPresent(Dialog::dismiss);
        super.onDestroy();
    }

    /**
     * Picked image paths arrive as a list and are passed to the presenter unchanged, as is the
     * result code.
     */
    void onBackgroundResult(int resultCode, ArrayList<String> data) {
        presenter.onBackgroundResult(resultCode, data);
    }

    void onIconResult(int resultCode, ArrayList<String> data) {
        presenter.onIconResult(resultCode, data);
    }

    void onIdolResult(int resultCode) {
        presenter.onIdolResult(resultCode);
    }

    void backgroundEdit() {
        presenter.onBackgroundEditClick();
    }

    void iconEdit() {
        presenter.onIconEditClick();
    }

    void changeIdol() {
        presenter.onChangeIdolClick();
    }

    void changeNickname() {
        presenter.onChangeNicknameClick();
    }

    void changeGender() {
        presenter.onChangeGenderClick();
    }

    void changePassword() {
        presenter.onChangePasswordClick();
    }

    void logout() {
        presenter.onLogoutClick();
    }

    // Counts icon taps and resets after the tenth
    void icon() {
        // Example: the tenth tap raises the count from 9 to 10, which is immediately reset to 0,
        // so the next tap starts again at 1.
        iconClickCount += 1;
        if (iconClickCount == 10) {
            iconClickCount = 0;
        }
    }

    @Override
    public void setIdolChangeText(CharSequence text) {
        changeIdol.setText(text);
    }

    @Override
    public void setBackground(String path) {
        background.setImageURI(path);
    }

    @Override
    public void setIcon(String path) {
        icon.setImageURI(path);
    }

    @Override
    public void setNicknameText(CharSequence text) {
        nickname.setText(text);
    }

    @Override
    public void setEmailText(CharSequence text) {
        email.setText(text);
    }

    @Override
    public void setChangePasswordVisibility(int visibility) {
        // The divider under the password row follows the row, so hiding one never leaves the other
        // stranded.
        changePassword.setVisibility(visibility);
        changePasswordBar.setVisibility(visibility);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void showBackgroundChangeDialog() {
        // The index of the chosen entry in the profile_image array goes to the presenter. The icon
        // dialog uses the same array, so indexes mean the same in both.
        new MelvoraDialog(this)
                .setTitle1(R.string.profile_background_dialog_title)
                .setItems(R.array.profile_image, (dialog, which) -> presenter.onBackgroundDialogItemClick(which))
                .show();
    }

    @Override
    public void showIconChangeDialog() {
        new MelvoraDialog(this)
                .setTitle1(R.string.profile_icon_dialog_title)
                .setItems(R.array.profile_image, (dialog, which) -> presenter.onIconDialogItemClick(which))
                .show();
    }

    @Override
    public void showNicknameChangeDialog() {
        // Inflated with no parent, since the dialog supplies the container for the custom view.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_edittext, null);

        TextView lengthText = (TextView) layout.findViewById(R.id.length);
        lengthText.setVisibility(View.VISIBLE);

        EditText text = (EditText) layout.findViewById(R.id.edit);
        // The length filter stops typed or pasted input at 20 characters, so the counter never
        // passes 20/20.
        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NICK_LENGTH_LIMIT)});
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: five characters make the label read 5/20, with digits formatted for the
                // default locale.
                String result = String.format(Locale.getDefault(), "%d/%d", editable.length(), NICK_LENGTH_LIMIT);
                lengthText.setText(result);
            }
        });

        // The watcher is attached before the text is set, so filling in the current nickname
        // already updates the counter. An eight-character name shows 8/20. With no user info the
        // field starts empty.
        text.setText(Optional.ofNullable(BaseApp.getMyInfo())
                .map(User::getNickname)
                .orElse(""));

        // The entered text is read only when confirm is pressed. Cancel is given no listener, so
        // nothing is sent to the presenter.
        new MelvoraDialog(this)
                .setTitle1(R.string.profile_nickname_dialog_title)
                .setCustomView(layout)
                .setPositiveButton(R.string.confirm, (dialog, which) ->
                        presenter.onNicknameDialogConfirmClick(text.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showGenderChangeDialog() {
        new MelvoraDialog(this)
                .setTitle1(R.string.profile_gender_dialog_title)
                .setItems(R.array.gender, (dialog, which) -> presenter.onGenderDialogItemClick(which))
                .show();
    }

    @Override
    public void setChangeGenderText(CharSequence text) {
        changeGender.setText(text);
    }

    @Override
    public void showLogoutDialog() {
        new MelvoraDialog(this)
                .setTitle1(R.string.profile_logout_dialog_title)
                .setMessage(R.string.profile_logout_dialog_message)
                .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onLogoutDialogConfirmClick())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showLogoutLoadingDialog() {
        // executeIfAbsent builds the dialog only while the field is null, so later calls reuse the
        // same instance with its message already set.
        Optional.ofNullable(logoutLoadingDialog)
                .executeIfAbsent(() -> {
                    logoutLoadingDialog = new MelvoraDialog(this).setCustomView(R.layout.dialog_loading);
                    // Not cancelable, so the back key or an outside tap cannot close it while
                    // logout is running.
                    logoutLoadingDialog.setCancelable(false);
                    TextView loadingMessage = (TextView) logoutLoadingDialog.findViewById(R.id.loadingMessage);
                    loadingMessage.setText(R.string.profile_logout_dialog_loading_message);
                });
        logoutLoadingDialog.show();
    }

    @Override
    public void hideLogoutLoadingDialog() {
        // hide keeps the dialog for the next show, unlike the dismiss in onDestroy. The isShowing
        // filter skips a dialog that is not on screen.
        Optional.ofNullable(logoutLoadingDialog)
                .filter(Dialog::isShowing)
                .ifPresent(Dialog::hide);
    }

}
