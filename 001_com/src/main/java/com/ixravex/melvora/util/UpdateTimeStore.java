package com.ixravex.melvora.util;

import android.content.Context;

/**
 * The times of the last message update and custom message send, kept in the app's preferences.
 */
public final class UpdateTimeStore {
    private UpdateTimeStore() {
    }

    public static long getTime(Context context, String key) {
        return PrefUtil_.getInstance_(context).getLong(key);
    }
}
