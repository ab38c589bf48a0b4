package com.ixravex.melvora.util;

import android.content.Context;

/**
 * The older lock screen's message language: the index stored under "mentLanguage" (Korean,
 * English, Chinese) as a language code, and the flag that no message exists in it.
 */
public final class LanguageUtils {

    private static final String[] CODES = {"ko", "en", "zh"};

    private LanguageUtils() {
    }

    public static String getMessageLanguage(Context context) {
        int index = context.getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).getInt("mentLanguage", 0);
        return CODES[index < CODES.length ? index : 0];
    }

    public static void setMessagesMissing(Context context, boolean missing) {
        context.getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).edit().putBoolean("messagesMissing", missing).apply();
    }
}
