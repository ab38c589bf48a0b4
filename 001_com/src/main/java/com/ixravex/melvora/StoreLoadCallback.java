package com.ixravex.melvora;

import android.content.SharedPreferences;
import android.view.View;

import com.ixravex.melvora.util.StoreResponseHandler;

import org.json.JSONObject;

/**
 * The store's main data arrived: it is kept ("StoreMainData") for the tab views, the update check
 * runs and the first tab shows. On an error the store shows its connection error and waits 5
 * minutes ("StorePingTime") before asking again.
 */
public class StoreLoadCallback extends StoreResponseHandler {
    private final StoreActivity activity;
    private final SharedPreferences prefs;

    public StoreLoadCallback(StoreActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    protected void onResult(JSONObject json) {
        if (activity.isFinishing()) return;
        prefs.edit().putString("StoreMainData", json.toString()).remove("StorePingTime").apply();
        activity.progressBar.setVisibility(View.GONE);
        activity.menuIcon.setEnabled(true);
        activity.categoryLayout.setVisibility(View.VISIBLE);
        activity.checkAppVersion(json.toString());
        activity.showTab(activity.getTabFromIntent());
    }

    @Override
    protected void onError() {
        if (activity.isFinishing()) return;
        prefs.edit().putLong("StorePingTime", System.currentTimeMillis()).apply();
        activity.progressBar.setVisibility(View.GONE);
        activity.exceptionView.setTitle(activity.getString(R.string.melvora_store_connection_error));
        activity.contentLayout.removeAllViews();
        activity.contentLayout.addView(activity.exceptionView);
    }
}
