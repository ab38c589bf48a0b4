/*
 * Gives the older screens the system country and language through an instance. Each getInstance
 * call builds a new wrapper around the application context, and both reads go to DeviceInfo.
 */
package com.ixravex.melvora.util;

import android.content.Context;

/** The older screens' instance-style access to the system locale (see DeviceInfo). */
public final class PrefsManager {
    private final Context context;

    private PrefsManager(Context context) {
        this.context = context;
    }

    public static PrefsManager getInstance(Context context) {
        return new PrefsManager(context.getApplicationContext());
    }

    public String getSystemCountry() {
        return DeviceInfo.getCountry(context);
    }

    public String getSystemLanguage() {
        return DeviceInfo.getLanguage(context);
    }
}
