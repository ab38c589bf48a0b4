/*
 * Screen for extra lockscreen settings that passes each user action to its presenter and offers
 * setters the presenter calls back through LockerConfigEtcView. init must run after the presenter
 * and views are set, because it binds this view to the presenter and then calls onInit.
 * onDestroyView stops the presenter before the parent tears the view down.
 */
package com.ixravex.melvora.fragment;

import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.LockerConfigEtcPresenter;
import com.ixravex.melvora.fragment.view.LockerConfigEtcView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.widget.ConfigView;

public class LockerConfigEtcFragment extends BaseFragment implements LockerConfigEtcView {

    LockerConfigEtcPresenter presenter;

    ConfigView lockerApp;
    ConfigView messageUpdated;
    View loading;

    PrefUtil prefUtil;

    public static final int REQUEST_APP = 820;

    void init() {
        presenter.setView(this);
        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped first, so it is not left calling setters on views being
        // released.
        presenter.onDestroy();
        super.onDestroyView();
    }

    void onAppResult(int resultCode) {
        presenter.onAppResult(resultCode);
    }

    void systemLock() {
        presenter.onSystemLockClick();
    }

    void whiteList() {
        presenter.onWhiteListClick();
    }

    void lockerApp() {
        presenter.onLockerAppClick();
    }

    void messageUpdated() {
        presenter.onMessageUpdatedClick();
    }

    @Override
    public void setLockerAppText(CharSequence text) {
        lockerApp.setText(text);
    }

    @Override
    public void setMessageUpdatedText(CharSequence text) {
        messageUpdated.setText(text);
    }

    @Override
    public void showMessageUpdateDialog() {
        new MelvoraDialog(getLifecycleActivity())
                .setMessage(R.string.config_lockscreen_extra_message_updated_dialog_message)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    presenter.onMessageUpdateDialogConfirmClick();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }
}
