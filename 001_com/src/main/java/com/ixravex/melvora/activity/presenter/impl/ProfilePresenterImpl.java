/*
 * Drives the profile screen. It shows the user cached in BaseApp, or loads it from the model
 * first, and turns each edit tap into a dialog or a child screen. Dialog choices and activity
 * results come back through the on...Click and on...Result methods, which call the model. After a
 * successful call, the view is refreshed from BaseApp.getMyInfo rather than from the emitted
 * value. The idol label and the gender choice are kept in prefUtil keys, and the gender key is
 * written just before the model call. Every call is tracked with addDisposable.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.app.Activity;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.isseiaoki.simplecropview.CropImageView;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.IdolChangeActivity_;
import com.ixravex.melvora.activity.PasswordChangeActivity_;
import com.ixravex.melvora.activity.PictureDirActivity_;
import com.ixravex.melvora.activity.model.ProfileModel;
import com.ixravex.melvora.activity.presenter.ProfilePresenter;
import com.ixravex.melvora.activity.view.ProfileView;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class ProfilePresenterImpl
        extends BasePresenterImpl<ProfileView>
        implements ProfilePresenter {

    ProfileModel model;

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.profile);
        // The idol label comes from the memberName preference, not from the user object.
        view.setIdolChangeText(prefUtil.getString("memberName"));
        setGenderText();
        // Uses the cached user when there is one and fetches from the model only when BaseApp has
        // none. In both cases updateUI re-reads the cache itself.
        Optional.ofNullable(BaseApp.getMyInfo())
                .ifPresentOrElse(myInfo -> updateUI(),
                        this::loadUser);
    }

    @Override
    public void onBackgroundEditClick() {
        view.showBackgroundChangeDialog();
    }

    @Override
    public void onIconEditClick() {
        view.showIconChangeDialog();
    }

    @Override
    public void onChangeIdolClick() {
        view.startActivityForResult(IdolChangeActivity_.intent(app).get(), 555);
    }

    @Override
    public void onChangeNicknameClick() {
        view.showNicknameChangeDialog();
    }

    @Override
    public void onChangeGenderClick() {
        view.showGenderChangeDialog();
    }

    @Override
    public void onChangePasswordClick() {
        view.startActivity(PasswordChangeActivity_.intent(app).get());
    }

    @Override
    public void onLogoutClick() {
        view.showLogoutDialog();
    }

    @Override
    public void onBackgroundDialogItemClick(int position) {
        // Position 0 calls the model's background reset and position 1 opens the picture picker;
        // any other position does nothing.
        switch (position) {
            case 0:
                resetBackground();
                break;

            case 1:
                // The background is cropped to 16:9 into a new file in the app's files directory,
                // named by the current time in milliseconds, with GIFs excluded. Request code 327
                // marks this launch.
                view.startActivityForResult(
                        PictureDirActivity_.intent(app)
                                .cropMode(CropImageView.CropMode.RATIO_16_9.toString())
                                .filePath(new File(app.getFilesDir(), String.valueOf(System.currentTimeMillis())).getPath())
                                .gifEnabled(false)
                                .get(),
                        327);
                break;
        }
    }

    @Override
    public void onBackgroundResult(int resultCode, ArrayList<String> pathArr) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only the first returned path is used. A null or empty list, or any result other
                // than RESULT_OK, leaves the background unchanged.
                Stream.ofNullable(pathArr)
                        .findFirst()
                        .map(File::new)
                        .ifPresent(this::changeBackground);
                break;
        }
    }

    @Override
    public void onIconDialogItemClick(int position) {
        switch (position) {
            case 0:
                resetIcon();
                break;

            case 1:
                // Icons use a square crop with the same time-based file naming. Request code 328
                // tells this result apart from the background one.
                view.startActivityForResult(
                        PictureDirActivity_.intent(app)
                                .cropMode(CropImageView.CropMode.SQUARE.toString())
                                .filePath(new File(app.getFilesDir(), String.valueOf(System.currentTimeMillis())).getPath())
                                .gifEnabled(false)
                                .get(),
                        328);
                break;
        }
    }

    @Override
    public void onIconResult(int resultCode, ArrayList<String> pathArr) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                Stream.ofNullable(pathArr)
                        .findFirst()
                        .map(File::new)
                        .ifPresent(this::changeIcon);
                break;
        }
    }

    @Override
    public void onNicknameDialogConfirmClick(String nickname) {
        changeNickname(nickname);
    }

    @Override
    public void onGenderDialogItemClick(int position) {
        // Dialog position 0 stores "f" and any other position stores "m". setGenderText later
        // reads the same key back.
        prefUtil.setString("customMessageGender", position == 0 ? "f" : "m");
        changeGender();
    }

    @Override
    public void onLogoutDialogConfirmClick() {
        logout();
    }

    @Override
    public void onIdolResult(int resultCode) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // The label is refreshed from the preference at once, before the model call. The
                // idol change shows no spinner, and its errors are only logged.
                view.setIdolChangeText(prefUtil.getString("memberName"));
                changeIdol();
                break;
        }
    }

    private void changeIdol() {
        addDisposable(model.changeIdol()
                .subscribe(
                        o -> {
                        },
                        LogUtil::print));
    }

    @Override
    protected void logout() {
        view.showLogoutLoadingDialog();
        addDisposable(model.logout()
                .doAfterTerminate(() -> {
                    view.hideLogoutLoadingDialog();
                    super.logout();
                })
                .subscribe(
                        o -> {
                        },
                        LogUtil::print));
    }

    private void changeGender() {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.changeGender()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(o -> setGenderText(),
                        this::onApiFail));
    }

    /**
     * Maps the stored gender to a row of R.array.gender, ignoring case. Example: "F" gives row 0
     * and "m" gives row 1; any other value leaves position at -1 and shows an empty label.
     */
    private void setGenderText() {
        int position = -1;
        switch (prefUtil.getString("customMessageGender").toLowerCase()) {
            case "f":
                position = 0;
                break;

            case "m":
                position = 1;
                break;
        }

        view.setChangeGenderText(position < 0 ? "" : app.getResources().getStringArray(R.array.gender)[position]);
    }

    private void changeNickname(String nickname) {
        view.setLoadingVisibility(View.VISIBLE);
        // On success the label is set from the cached user, not from the nickname argument. If no
        // user is cached, the label stays as it was.
        addDisposable(model.changeNickname(nickname)
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(
                        o -> Optional.ofNullable(BaseApp.getMyInfo())
                                .map(User::getNickname)
                                .ifPresent(view::setNicknameText),
                        this::onApiFail));
    }

    /**
     * Sends the cropped file through the model, then shows the icon held by the cached user.
     * Errors go to onApiFail.
     */
    private void changeIcon(File file) {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.changeIcon(file)
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(
                        o -> Optional.ofNullable(BaseApp.getMyInfo())
                                .map(User::getIcon)
                                .ifPresent(view::setIcon),
                        this::onApiFail));
    }

    /**
     * Like changeIcon but with no file: after the model's reset, the icon is redrawn from the
     * cached user.
     */
    private void resetIcon() {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.resetIcon()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(
                        o -> Optional.ofNullable(BaseApp.getMyInfo())
                                .map(User::getIcon)
                                .ifPresent(view::setIcon),
                        this::onApiFail));
    }

    private void changeBackground(File file) {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.changeBackground(file)
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(
                        o -> Optional.ofNullable(BaseApp.getMyInfo())
                                .map(User::getBackground)
                                .ifPresent(view::setBackground),
                        this::onApiFail));
    }

    /**
     * Mirrors resetIcon for the background: the view is redrawn from the cached user once the
     * model call succeeds.
     */
    private void resetBackground() {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.resetBackground()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(
                        o -> Optional.ofNullable(BaseApp.getMyInfo())
                                .map(User::getBackground)
                                .ifPresent(view::setBackground),
                        this::onApiFail));
    }

    /**
     * Fetches the user from the model, then redraws from BaseApp's cache rather than from the
     * emitted value.
     */
    private void loadUser() {
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(model.user()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(
                        o -> updateUI(),
                        this::onApiFail));

    }

    /**
     * Fills the background, icon and nickname from the cached user, and does nothing when no user
     * is cached.
     */
    private void updateUI() {
        Optional.ofNullable(BaseApp.getMyInfo())
                .ifPresent(user -> {
                    view.setBackground(user.getBackground());
                    view.setIcon(user.getIcon());
                    view.setNicknameText(user.getNickname());

                    String sso = user.getSso();
                    // Only "melvora" accounts show the raw email and the password change option. Any
                    // other sso value, null included, is shown through the format string, and
                    // password change is hidden.
                    if ("melvora".equals(sso)) {
                        view.setEmailText(user.getEmail());
                        view.setChangePasswordVisibility(View.VISIBLE);

                    } else {
                        view.setEmailText(String.format(app.getString(R.string.profile_email_sns_login), sso));
                        view.setChangePasswordVisibility(View.GONE);
                    }
                });
    }

}
