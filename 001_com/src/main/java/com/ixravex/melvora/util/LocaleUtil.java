package com.ixravex.melvora.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The language of the device's current locale, as the older screens ask for it.
 */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static String getLanguage(Context context) {
        return locale(context).getLanguage();
    }

    /** Korean when either the SIM country or the locale country is KR. */
    public static boolean isKorean(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sim = tm == null ? null : tm.getSimCountryIso();
        return "KR".equalsIgnoreCase(sim) || "KR".equalsIgnoreCase(locale(context).getCountry());
    }

    /** Korean, Japanese and Chinese text is set in a larger font. */
    public static boolean isLargeFontLocale(Context context) {
        String lang = getLanguage(context);
        return "ko".equals(lang) || "ja".equals(lang) || "zh".equals(lang);
    }
}
