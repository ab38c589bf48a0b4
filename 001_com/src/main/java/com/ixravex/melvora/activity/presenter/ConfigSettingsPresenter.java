package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.ConfigSettingsView;

/**
 * Presenter of the older settings screen. First, second and third pref views are push, mobile
 * data and wifi; the first text is the disk cache, the second the app version and the third the
 * thanks list.
 */
public interface ConfigSettingsPresenter {

    void attachView(ConfigSettingsView view);

    void start();

    void onFirstPrefViewClicked();

    void onSecondPrefViewClicked();

    void onThirdPrefViewClicked();

    void onFirstTextClicked();

    void onSecondTextClicked();

    void onThirdTextClicked();

    void clearCache();
}
