package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.callback.ClockSettingCallback;

/**
 * Presenter of the older lock-screen clock settings (position and form of the clock).
 */
public interface ClockPresenter {

    void attachView(ClockSettingCallback view);

    void loadSettings();

    void onPositionClick();

    void onPositionSelected(int position);

    void onFormClick();

    void onFormSelected(int form);
}
