/*
 * Presenter for the extra lock screen settings page. On init, and after the app picker returns
 * RESULT_OK, it shows whether any locker app shortcuts exist. It opens the system-lock, white-list
 * and app screens, and runs a message update behind a confirmation dialog. The isUpdating flag is
 * set in updateMessage and cleared when the update stream ends; while it is set, it blocks both
 * the dialog and a second update.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.app.Activity;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.LockerAppActivity_;
import com.ixravex.melvora.activity.LockerConfigSystemLockActivity_;
import com.ixravex.melvora.activity.LockerConfigWhiteListActivity_;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.model.LockerConfigEtcModel;
import com.ixravex.melvora.fragment.presenter.LockerConfigEtcPresenter;
import com.ixravex.melvora.fragment.view.LockerConfigEtcView;
import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.util.DateUtil;

import io.realm.Realm;

public class LockerConfigEtcPresenterImpl extends BasePresenterImpl<LockerConfigEtcView> implements LockerConfigEtcPresenter {

    LockerConfigEtcModel model;

    private boolean isUpdating = false;

    @Override
    public void onInit() {
        setLockerAppText();
        setMessageUpdatedText();
    }

    @Override
    public void onAppResult(int result) {
        switch (result) {
            case Activity.RESULT_OK:
                setLockerAppText();
        }
    }

    @Override
    public void onSystemLockClick() {
        view.startActivity(LockerConfigSystemLockActivity_.intent(app).get());
    }

    @Override
    public void onWhiteListClick() {
        view.startActivity(LockerConfigWhiteListActivity_.intent(app).get());
    }

    @Override
    public void onLockerAppClick() {
        view.startActivityForResult(LockerAppActivity_.intent(app).get(), 820);
    }

    @Override
    public void onMessageUpdatedClick() {
        if (isUpdating) {
            return;
        }

        view.showMessageUpdateDialog();
    }

    @Override
    public void onMessageUpdateDialogConfirmClick() {
        updateMessage();
    }

    private void setLockerAppText() {
        // The count is a plain long, so it stays usable after the realm is closed; a count of zero
        // shows the shortcut-off text, and any other count shows the on text.
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(LockerApp.class).count();
        realm.close();
        view.setLockerAppText(app.getString(count == 0 ? R.string.config_lockscreen_extra_app_shortcut_off : R.string.config_lockscreen_extra_app_shortcut_on));
    }

    private void setMessageUpdatedText() {
        // A stored time of 0 means no update has happened yet and shows the "none" text; otherwise
        // the millisecond value is formatted as yyyy. MM. dd.
        long time = prefUtil.getLong("messageUpdatedTime");
        view.setMessageUpdatedText(time == 0 ? app.getString(R.string.config_lockscreen_extra_message_updated_none) : DateUtil.getDateFromMills("yyyy. MM. dd", time));
    }

    private void updateMessage() {
        if (isUpdating) {
            return;
        }

        isUpdating = true;
        view.setLoadingVisibility(View.VISIBLE);

        // doAfterTerminate runs on both success and error, so the loader is hidden and the flag
        // reset either way; on success the label rereads the stored update time.
        addDisposable(model.updateMessages()
                .doAfterTerminate(() -> {
                    view.setLoadingVisibility(View.GONE);
                    isUpdating = false;
                })
                .subscribe(this::setMessageUpdatedText, this::onApiFail));
    }
}
