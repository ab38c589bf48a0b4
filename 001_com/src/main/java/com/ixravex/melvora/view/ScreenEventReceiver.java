package com.ixravex.melvora.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * LockScreenLayout2's events: the screen back on shows it afresh, a minute tick refreshes the
 * clock behind it, and changed shortcuts are loaded again.
 */
class ScreenEventReceiver extends BroadcastReceiver {
    private final LockScreenLayout2 layout;

    ScreenEventReceiver(LockScreenLayout2 layout) {
        this.layout = layout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_TIME_TICK.equals(action)) {
            layout.backgroundView.refresh();
        } else if ("com.ixravex.melvora.AppShortcutSelectActivity.APP_SHORTCUT_CHANGED".equals(action)) {
            layout.loadApps();
            layout.invalidate();
        } else {
            layout.show();
        }
    }
}
