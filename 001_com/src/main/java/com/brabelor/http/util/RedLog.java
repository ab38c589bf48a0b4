package com.brabelor.http.util;

import android.util.Log;

/**
 * The SDK's log, under the tag "brabelor". Debug, info and verbose lines are written only after
 * setDebug(true); errors always.
 */
public class RedLog {
	private static final String TAG = "brabelor";
	private static boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void d(String msg) {
		if (debug) Log.d(TAG, msg);
	}

	public static void i(String msg) {
		if (debug) Log.i(TAG, msg);
	}

	public static void v(String msg) {
		if (debug) Log.v(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
