// Stand-in for the older billing screen's key decoder: the hidden key stays undecoded, so every call refuses and
// the caller's error path runs.
package com.ixravex.melvora.util;

public class Crypto {

    public static String decrypt(String key, String data) throws Exception {
        throw new Exception("hidden data stays undecoded");
    }
}
