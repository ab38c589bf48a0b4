package com.ixravex.melvora;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.service.ScreenService;

/**
 * The first-launch set-up's answer to MainActivity: a failure closes the app; a success starts
 * the lock-screen service when the lock screen is on, as a later start would.
 */
class ConfigReceiver extends BroadcastReceiver {
    private final MainActivity activity;

    ConfigReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.ixravex.melvora.ConfigActivity.FAIL_TO_START_CONFIG".equals(intent.getAction())) {
            activity.finish();
        } else if (activity.getSharedPreferences("melvoraKSG", 0).getBoolean("lockScreenOn", false)) {
            activity.startService(new Intent(activity.getApplicationContext(), ScreenService.class));
        }
    }
}
