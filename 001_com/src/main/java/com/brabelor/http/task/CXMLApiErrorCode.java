package com.brabelor.http.task;

import java.util.HashMap;

/**
 * Texts of the SDK's own error codes (the network failures CXMLApiTask reports); null for a code
 * of the server, whose own text is shown then.
 */
public class CXMLApiErrorCode {
	private static final HashMap<Integer, String> MESSAGES = new HashMap<Integer, String>();

	static {
		MESSAGES.put(8000, "No network connection.");
		MESSAGES.put(9995, "The server did not answer the connection.");
		MESSAGES.put(9996, "The server's answer timed out.");
		MESSAGES.put(9997, "The server could not be found.");
		MESSAGES.put(9998, "The server's answer could not be read.");
		MESSAGES.put(9999, "The request failed.");
	}

	public static String getErrorMsg(int code) {
		return MESSAGES.get(code);
	}
}
