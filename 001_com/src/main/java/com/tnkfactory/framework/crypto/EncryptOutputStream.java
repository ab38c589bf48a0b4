/*
 * Encrypts bytes as they are written, passing each through the cipher in stream order.
 */
package com.tnkfactory.framework.crypto;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Encrypts everything written through it with the given cipher. */
public class EncryptOutputStream extends FilterOutputStream {

    private final Cryptor cryptor;

    public EncryptOutputStream(OutputStream out, Cryptor cryptor) {
        super(out);
        this.cryptor = cryptor;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Encrypts a copy because crypt works in place, so the caller's buffer stays unchanged.
        // write(int) takes this path too, so a single byte also advances the key stream.
        byte[] copy = new byte[len];
        System.arraycopy(b, off, copy, 0, len);
        cryptor.crypt(copy, 0, len);
        out.write(copy, 0, len);
    }
}
