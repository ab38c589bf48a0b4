/*
 * Presenter contract for LockerConfigEtcView: clicks for system lock, white list, locker app and
 * message update, that update dialog's confirm, and an app result.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.view.LockerConfigEtcView;

public interface LockerConfigEtcPresenter extends BasePresenter<LockerConfigEtcView> {
    void onAppResult(int result);

    void onSystemLockClick();

    void onWhiteListClick();

    void onLockerAppClick();

    void onMessageUpdatedClick();

    void onMessageUpdateDialogConfirmClick();
}
