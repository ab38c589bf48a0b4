package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.contract.ConfigLockScreenMessageView;

/**
 * Presenter of the older lock-screen message settings: message on/off, basic messages on/off,
 * message language, call name and message theme.
 */
public interface ConfigLockScreenMessagePresenter {

    void attachView(ConfigLockScreenMessageView view);

    void load();

    void onLanguageClick();

    void onLanguageSelected(int which);

    void onCallNameClick();

    void onCallNameChanged(String callName);

    void onMessageClick();

    void onSaveClick();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
