/*
 * Presenter contract for LockerConfigBasicView: a locker on/off switch, an off-dialog choice by
 * index, edit clicks for time and date, message, background and icon, and a result callback for
 * each of those four edits.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.view.LockerConfigBasicView;

public interface LockerConfigBasicPresenter extends BasePresenter<LockerConfigBasicView> {
    void onLockerOnOff(boolean on);

    void onLockerOffDialogItemSelected(int which);

    void onTimeAndDateEditClick();

    void onMessageEditClick();

    void onBackgroundEditClick();

    void onIconEditClick();

    void onMessageViewInit();

    void onLockerAutoOn();

    void onClockResult(int result);

    void onMessageResult(int result);

    void onBackgroundResult(int result);

    void onIconResult(int result);
}
