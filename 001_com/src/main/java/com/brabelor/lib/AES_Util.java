package com.brabelor.lib;

import android.util.Base64;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) of the ids sent to the reward server, as Base64 text.
 */
public class AES_Util {
	private static final byte[] KEY = "brabelor.adsync!".getBytes();
	private static final byte[] IV = "brabelor.adsync?".getBytes();

	public static String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	/** urlEncode makes the text fit a URL's query. */
	public static String encrypt(String text, boolean urlEncode) throws Exception {
		String encrypted = encrypt(text);
		return urlEncode ? URLEncoder.encode(encrypted, "UTF-8") : encrypted;
	}
}
