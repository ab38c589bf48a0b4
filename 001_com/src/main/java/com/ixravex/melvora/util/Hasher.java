package com.ixravex.melvora.util;

/** The older screens' name for the MD5 hex digest (see HashUtil). */
public final class Hasher {
    private Hasher() {
    }

    public static String hash(String input) {
        return HashUtil.MD5(input);
    }
}
