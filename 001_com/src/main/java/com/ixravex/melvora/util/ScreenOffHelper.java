package com.ixravex.melvora.util;

import android.content.Context;

/** Notes when the screen went off ("lastScreenOffTime" in the "melvoraKSG" preferences). */
public final class ScreenOffHelper {
    private ScreenOffHelper() {
    }

    public static void onScreenOff(Context context) {
        context.getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).edit()
                .putLong("lastScreenOffTime", System.currentTimeMillis()).apply();
    }
}
