/*
 * String helpers that accept null: isEmpty treats null like "", and nullToEmpty replaces null with
 * "".
 */
package com.ixravex.melvora.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
