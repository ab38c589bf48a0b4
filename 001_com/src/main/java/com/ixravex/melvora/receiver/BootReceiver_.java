/*
 * Receives the boot broadcast, fills in the preference helper, and runs bootCompleted only for
 * BOOT_COMPLETED; any other action is ignored.
 */
package com.ixravex.melvora.receiver;

import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.util.PrefUtil_;

public final class BootReceiver_ extends BootReceiver {
    public final static String ACTIONS_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";

    private void init_(Context context) {
        prefUtil = PrefUtil_.getInstance_(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // prefUtil has to be set before bootCompleted reads it, so injection runs first on every
        // delivery.
        init_(context);
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (ACTIONS_BOOT_COMPLETED.equals(action)) {
            bootCompleted(context);
        }
    }
}
