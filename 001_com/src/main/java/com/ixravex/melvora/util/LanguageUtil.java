/*
 * Decides which language and country the app should use from the device locale, the SIM country
 * and a stored preference. Its telephonyManager, app and prefUtil fields are left null here and
 * must be filled by LanguageUtil_ before any method is called.
 */
package com.ixravex.melvora.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;

public class LanguageUtil {
    public static final String KOREA = "KR";
    public static final String JAPAN = "JP";
    public static final String CHINA = "CN";

    /**
     * Listed in the same order as the preference codes in getMessageLanguage, where code n returns
     * entry n - 1.
     */
    public static final String[] LANGUAGE = {
            "ko", "en", "zh-rTW", "zh-rCN", "es", "ja",
            "fr", "vi", "pt", "ru", "de", "tr"
    };

    TelephonyManager telephonyManager;
    BaseApp app;
    PrefUtil prefUtil;

    public String getLanguage() {
        return app.getResources().getConfiguration().locale.getLanguage();
    }

    public String getCountry() {
        return app.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Returns true when either the SIM country or the locale country is KR, compared without
     * regard to case. Either source alone is enough, so a Korean SIM in a device set to another
     * locale still counts.
     */
    public boolean isKorean(Context context) {
        String simCountryIso   = telephonyManager.getSimCountryIso();
        String curCountryIso   = getCountry().toLowerCase();

        return KOREA.equalsIgnoreCase(simCountryIso) || KOREA.equalsIgnoreCase(curCountryIso);
    }

    public boolean isJapan(Context context) {
        String simCountryIso   = telephonyManager.getSimCountryIso();
        String curCountryIso   = getCountry().toLowerCase();

        return JAPAN.equalsIgnoreCase(simCountryIso) || JAPAN.equalsIgnoreCase(curCountryIso);
    }

    /**
     * Chinese locales take the language string from resources, which can vary by resource
     * configuration, while every other non-Korean language falls back to "en".
     */
    public String getIdolInfoLanguage(Context context) {
        String language = getLanguage();

        if (language.startsWith("ko")) {
            return "ko";
        } else if (language.startsWith("zh")) {
            return context.getString(R.string.language);
        } else {
            return "en";
        }
    }

    /**
     * Reads the mentLanguage preference: 0 follows the system locale through the prefix checks
     * below, and 1 to 12 pick a fixed code, for example 6 gives "ja". Any other value reaches the
     * final return and yields null.
     */
    public String getMessageLanguage() {
        int type = prefUtil.getInt("mentLanguage");

        String defaultLang = "en";

        switch (type) {
            // 시스템 설정 사용
            case 0 :
                // Only the language part is compared, so a Brazilian Portuguese system locale
                // still returns "pt", and an unlisted language such as Italian gets "en".
                String language = getLanguage();
                if (language.startsWith("ko")) {
                    return "ko";
                } else if (language.startsWith("zh")) {
                    return app.getString(R.string.language);
                } else if (language.startsWith("es")) {
                    return "es";
                } else if (language.startsWith("ja")) {
                    return "ja";
                } else if (language.startsWith("fr")) {
                    return "fr";
                } else if (language.startsWith("vi")) {
                    return "vi";
                } else if (language.startsWith("pt")) {
                    return "pt";
                } else if (language.startsWith("ru")) {
                    return "ru";
                } else if (language.startsWith("de")) {
                    return "de";
                } else if (language.startsWith("tr")) {
                    return "tr";
                } else {
                    return defaultLang;
                }
            // 한국
            case 1 :
                return "ko";
            // 영어
            case 2 :
                return defaultLang;
            // 중국어 (번체)
            case 3 :
                return "zh-rTW";
            // 중국어 (간체)
            case 4 :
                return "zh-rCN";
            // 스페인어
            case 5 :
                return "es";
            // 일본어
            case 6 :
                return "ja";
            // 프랑스어
            case 7 :
                return "fr";
            // 베트남어
            case 8 :
                return "vi";
            // 포르투갈어
            case 9 :
                return "pt";
            // 러시아어
            case 10 :
                return "ru";
            // 독일어
            case 11 :
                return "de";
            // 터키어
            case 12 :
                return "tr";
        }

        return null;
    }
}
