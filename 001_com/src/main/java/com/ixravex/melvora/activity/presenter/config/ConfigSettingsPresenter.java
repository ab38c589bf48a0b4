/*
 * Drives the older settings screen: start gives the three pref views their preference keys and
 * sets the cache size and version texts, the click handlers open screens through the view or show
 * its dialogs, and clearCache empties the cache directory and shows the new size. attachView must
 * come before start or any click, since each of them uses the view.
 */
package com.ixravex.melvora.activity.presenter.config;

import android.content.Context;
import android.text.format.Formatter;

import com.ixravex.melvora.activity.ProfileActivity_;
import com.ixravex.melvora.activity.view.ConfigSettingsView;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.IntentUtil;

/**
 * The older settings screen's presenter. Its prefs are the current settings' keys, the cache is
 * the app's cache directory, the profile row opens the current profile screen and inquire sends
 * a mail.
 */
public class ConfigSettingsPresenter implements com.ixravex.melvora.activity.presenter.ConfigSettingsPresenter {

    private final Context context;
    private ConfigSettingsView view;

    private ConfigSettingsPresenter(Context context) {
        // Keeps only the application context, so the presenter does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns a new instance on each call.
     */
    public static ConfigSettingsPresenter getInstance(Context context) {
        return new ConfigSettingsPresenter(context);
    }

    @Override
    public void attachView(ConfigSettingsView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setFirstPref("PushOn");
        view.setSecondPref("mobileDataOn");
        view.setThirdPref("wifiDataOn");
        showCacheSize();
        // A version name such as 1.4.2 shows as "v 1.4.2".
        view.setSecondText(String.format("v %s", ApplicationUtil.getAppVersionName(context)));
    }

    private void showCacheSize() {
        view.setFirstText(Formatter.formatFileSize(context, FileUtil.getDirSize(context.getCacheDir())));
    }

    @Override
    public void onFirstPrefViewClicked() {
        view.startActivity(ProfileActivity_.intent(context).get());
    }

    @Override
    public void onSecondPrefViewClicked() {
        view.startActivity(IntentUtil.getMelvoraInquireIntent(context));
    }

    @Override
    public void onThirdPrefViewClicked() {
        // Opens the same market intent as the second text.
        view.startActivity(IntentUtil.getMelvoraMarketIntent());
    }

    @Override
    public void onFirstTextClicked() {
        view.showCacheDialog();
    }

    @Override
    public void onSecondTextClicked() {
        view.startActivity(IntentUtil.getMelvoraMarketIntent());
    }

    @Override
    public void onThirdTextClicked() {
        view.showThanksDialog();
    }

    @Override
    public void clearCache() {
        FileUtil.deleteDir(context.getCacheDir());
        // Re-reads the directory after deleting, so the first text shows what is left.
        showCacheSize();
    }
}
