// Stand-in for the older builds' string decoder: the hidden data that the code passes to it stays undecoded, so
// every call refuses and the caller's error path runs.
package com.melvora.internal;

public class CryptoUtil {

    public static String decrypt(String password, String data) throws Exception {
        throw new Exception("hidden data stays undecoded");
    }
}
