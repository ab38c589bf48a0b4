/*
 * Declares the presenter of the fan letter configuration screen. attachView passes the view with
 * the letter and tab ids, and onInit and start come next. Intents, tab reselection, action items
 * and the storage, settings and write taps follow, with onDestroy at the end.
 */
package com.ixravex.melvora.activity.presenter;

import android.content.Intent;

import com.ixravex.melvora.activity.view.ConfigFanLetterView;

public interface ConfigFanLetterPresenter {

    /**
     * The letter and tab ids decide which letter and tab the screen opens on.
     */
    void attachView(ConfigFanLetterView view, String letterId, String tabId);

    void onInit();

    void start();

    void handleIntent(Intent intent);

    void onTabReselected();

    void onActionItemsReady();

    void onStorageClick();

    void onSettingsClick();

    void onWriteClick();

    void onDestroy();
}
