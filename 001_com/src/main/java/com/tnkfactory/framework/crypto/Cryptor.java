package com.tnkfactory.framework.crypto;

/**
 * A stream cipher: init starts a fresh key stream, crypt turns bytes in place (encrypting and
 * decrypting are the same step).
 */
public interface Cryptor {

    Cryptor init();

    void crypt(byte[] data, int offset, int length);
}
