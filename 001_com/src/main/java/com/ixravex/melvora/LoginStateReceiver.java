package com.ixravex.melvora;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Takes the "moji" broadcast of a web sign-in that worked and saves the account on the screen. */
public class LoginStateReceiver extends BroadcastReceiver {
    private final MelvoraAccountActivity activity;

    public LoginStateReceiver(MelvoraAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.saveAccount(intent.getStringExtra("id"), intent.getStringExtra("no"), intent.getStringExtra("sso"));
    }
}
