/*
 * Hashes a string with MD5 or SHA-512 and returns the digest as lowercase hex. The input is turned
 * into bytes with the default charset, and "" is returned if the algorithm is unavailable.
 */
package com.ixravex.melvora.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    public static String MD5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(input.getBytes());

            byte[] bytes = md.digest();

            // bytes to hex
            int len = bytes.length;
            StringBuilder builder = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                // Splits each byte into its high and low four bits, so the byte 0xAB yields "a"
                // then "b", and a 16-byte MD5 digest becomes 32 characters.
                builder.append(Character.forDigit((bytes[i] & 0xF0) >> 4, 16));
                builder.append(Character.forDigit((bytes[i] & 0x0F), 16));
            }

            return builder.toString();
        }
        catch (NoSuchAlgorithmException ignored) {
            return "";
        }
    }

    public static String sha512Encoding(String inputString) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-512");
            messageDigest.update(inputString.getBytes());

            byte[] bytes = messageDigest.digest();

            // bytes to hex
            int len = bytes.length;
            StringBuilder builder = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                // Integer.toHexString sign-extends negative bytes, so -1 gives "ffffffff", and
                // keeping the last two characters leaves "ff". Padding turns 5 into "05", for 128
                // characters in all.
                String hexString = Integer.toHexString(bytes[i]);
                while (hexString.length() < 2) {
                    // 0부터 앞에 붙이는 처리
                    hexString = "0" + hexString;
                }
                builder.append(hexString.substring(hexString.length() - 2));
            }


            return builder.toString();
        }
        catch (NoSuchAlgorithmException ignored) {
            return "";
        }
    }
}
