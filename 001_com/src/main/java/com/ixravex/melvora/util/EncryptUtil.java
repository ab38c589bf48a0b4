package com.ixravex.melvora.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding. The key is the UTF-8 bytes of the key string (16 chars for AES-128) and
 * the IV is its first 16 bytes. The String forms carry the cipher text as Base64 without line
 * breaks; the stand-in server in stubs/server uses the same form.
 */
public class EncryptUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String AESEncode(String plain, String key) throws Exception {
        return Base64.encodeToString(AESEncode(plain.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    /**
     * Returns "" when the text is not cipher text for this key, so callers can fall back to the
     * plain text.
     */
    public static String AESDecode(String cipherText, String key) {
        try {
            return new String(AESDecode(Base64.decode(cipherText, Base64.DEFAULT), key), StandardCharsets.UTF_8);
        } catch (Throwable e) {
            return "";
        }
    }

    public static byte[] AESEncode(byte[] plain, String key) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain);
    }

    public static byte[] AESDecode(byte[] encrypted, String key) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(encrypted);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(Arrays.copyOf(keyBytes, 16)));
        return cipher;
    }
}
