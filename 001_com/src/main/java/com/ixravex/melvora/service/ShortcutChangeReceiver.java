package com.ixravex.melvora.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebuilds ScreenService's notification when the shortcut apps change or the network does.
 */
class ShortcutChangeReceiver extends BroadcastReceiver {
    private final ScreenService service;

    ShortcutChangeReceiver(ScreenService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.updateNotification();
    }
}
