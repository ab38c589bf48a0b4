package com.ixravex.melvora.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.util.IntPrefs;

/**
 * BasicSelectView's receiver: its preference key is the broadcast action, so a broadcast means the
 * stored choice changed and the shown value is read again.
 */
class SelectChangeReceiver extends BroadcastReceiver {

    private final BasicSelectView view;

    SelectChangeReceiver(BasicSelectView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.valueView.setText(context.getResources().getStringArray(view.entriesResId)[IntPrefs.get(context, view.key)]);
    }
}
