/*
 * Decrypts bytes as they are read, passing each through the cipher in stream order so the key
 * stream stays in step with the data.
 */
package com.tnkfactory.framework.crypto;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decrypts everything read through it with the given cipher. */
public class DecryptInputStream extends FilterInputStream {

    private final Cryptor cryptor;

    public DecryptInputStream(InputStream in, Cryptor cryptor) {
        super(in);
        this.cryptor = cryptor;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // Only the n bytes actually read are decrypted. End of stream (-1) or a read of 0 leaves
        // the key stream where it is.
        int n = in.read(b, off, len);
        if (n > 0) {
            cryptor.crypt(b, off, n);
        }
        return n;
    }
}
