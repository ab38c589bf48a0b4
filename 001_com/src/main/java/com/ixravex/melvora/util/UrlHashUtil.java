package com.ixravex.melvora.util;

public final class UrlHashUtil {
    private UrlHashUtil() {
    }

    /** The MD5 of the text, as a file name for a downloaded address. */
    public static String hash(String text) {
        return HashUtil.MD5(text);
    }
}
