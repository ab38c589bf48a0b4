package com.tnkfactory.framework.crypto;

import java.nio.charset.StandardCharsets;

/**
 * RC4 over a text key. Each init returns a new cipher at the start of the key stream, so one
 * RC4Cryptor serves both the request and the answer of a call.
 */
public class RC4Cryptor implements Cryptor {

    private final byte[] key;
    private final int[] s = new int[256];
    private int i;
    private int j;

    public RC4Cryptor(String key) {
        this(key.getBytes(StandardCharsets.UTF_8));
    }

    private RC4Cryptor(byte[] key) {
        this.key = key;
    }

    @Override
    public Cryptor init() {
        RC4Cryptor c = new RC4Cryptor(key);
        for (int n = 0; n < 256; n++) {
            c.s[n] = n;
        }
        for (int n = 0, m = 0; n < 256; n++) {
            m = (m + c.s[n] + (key[n % key.length] & 0xff)) & 0xff;
            int t = c.s[n];
            c.s[n] = c.s[m];
            c.s[m] = t;
        }
        return c;
    }

    @Override
    public void crypt(byte[] data, int offset, int length) {
        for (int n = offset; n < offset + length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            data[n] ^= s[(s[i] + s[j]) & 0xff];
        }
    }
}
