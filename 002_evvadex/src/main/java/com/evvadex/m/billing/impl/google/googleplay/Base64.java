/*
 * Converts bytes to Base64 text and back. encode packs each run of up to three bytes into a 24-bit
 * number and writes it as four 6-bit alphabet characters, using "=" for the bytes a short final
 * run lacks. decode does the reverse: it adds six bits per character, writes three bytes after
 * every fourth character, and then turns a leftover two or three characters into one or two bytes.
 */
package com.evvadex.m.billing.impl.google.googleplay;

import java.io.ByteArrayOutputStream;

/**
 * Base64 with the standard alphabet and "=" padding. decode skips blanks and line breaks but
 * rejects any other character outside the alphabet, so plain JSON text fails to decode.
 */
public class Base64 {
    private static final String ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static String encode(byte[] source) {
        // Four characters per started group of three bytes, e.g. 4 bytes give (4 + 2) / 3 * 4 = 8
        // characters.
        StringBuilder sb = new StringBuilder((source.length + 2) / 3 * 4);
        for (int i = 0; i < source.length; i += 3) {
            // Masking with 0xff keeps a negative byte from sign-extending into the higher bits of
            // n.
            int n = (source[i] & 0xff) << 16;
            if (i + 1 < source.length) n |= (source[i + 1] & 0xff) << 8;
            if (i + 2 < source.length) n |= source[i + 2] & 0xff;
            sb.append(ALPHABET.charAt((n >> 18) & 63)).append(ALPHABET.charAt((n >> 12) & 63));
            // One trailing byte 0x4D gives n = 0x4D0000, so two characters followed by "==".
            sb.append(i + 1 < source.length ? ALPHABET.charAt((n >> 6) & 63) : '=');
            sb.append(i + 2 < source.length ? ALPHABET.charAt(n & 63) : '=');
        }
        return sb.toString();
    }

    public static byte[] decode(String source) throws Base64DecoderException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(source.length() * 3 / 4);
        int bits = 0;
        int count = 0; // characters in the current group of four
        int pad = 0;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') continue;
            if (c == '=') { pad++; continue; }
            int value = ALPHABET.indexOf(c);
            // Padding may only close the text.
            if (value < 0 || pad > 0) {
                throw new Base64DecoderException("Bad Base64 input character '" + c + "' at " + i);
            }
            // out.write keeps only the low 8 bits of its argument, so the shifts below need no
            // masking.
            bits = (bits << 6) | value;
            if (++count == 4) {
                out.write(bits >> 16);
                out.write(bits >> 8);
                out.write(bits);
                bits = 0;
                count = 0;
            }
        }
        // Padding is required: two leftover characters with no "=" give (2 + 0) % 4 != 0 and fail.
        // A single leftover character carries only 6 bits, which is too few for a byte.
        if (pad > 2 || (count + pad) % 4 != 0 || count == 1) {
            throw new Base64DecoderException("Bad Base64 length or padding");
        }
        if (count == 2) {
            out.write(bits >> 4);
        } else if (count == 3) {
            // Three characters hold 18 bits; the top 16 of them are two bytes, and the low 2 bits
            // are padding.
            out.write(bits >> 10);
            out.write(bits >> 2);
        }
        return out.toByteArray();
    }
}
