package com.ixravex.melvora.util;

/** The older screens' name for formatting a time (see DateUtil). */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(String pattern, long millis) {
        return DateUtil.getDateFromMills(pattern, millis);
    }
}
