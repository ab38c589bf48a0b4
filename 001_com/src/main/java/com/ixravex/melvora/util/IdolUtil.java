package com.ixravex.melvora.util;

import android.content.Context;

import com.ixravex.melvora.data.IdolData;

/**
 * Keeps the picked idol in the preferences of the older screens. Without an idol, the name the
 * user typed (preference "wordBalloonName") stays as it is.
 */
public class IdolUtil {

    public static void update(Context context, IdolData idol, ResultCallback callback) {
        if (idol != null) {
            AppPreferences.putString(context, "idolId", idol.getId());
            AppPreferences.putString(context, "wordBalloonName", idol.getName());
        }
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
