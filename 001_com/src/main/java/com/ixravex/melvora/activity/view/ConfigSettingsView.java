package com.ixravex.melvora.activity.view;

import android.content.Intent;

/**
 * The older settings screen as its presenter sees it.
 */
public interface ConfigSettingsView {

    void setFirstPref(String pref);

    void setSecondPref(String pref);

    void setThirdPref(String pref);

    void setFirstText(CharSequence text);

    void setSecondText(CharSequence text);

    void showCacheDialog();

    void showThanksDialog();

    void startActivity(Intent intent);
}
