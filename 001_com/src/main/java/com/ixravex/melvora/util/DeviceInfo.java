/*
 * Reads the language and country codes of the configuration's current locale, such as "en" and
 * "US"; the country is "" when the locale has none.
 */
package com.ixravex.melvora.util;

import android.content.Context;

/**
 * Language and country of the device's current locale.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
