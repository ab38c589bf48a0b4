package com.tnkfactory.ad;

import android.util.Log;

/**
 * The SDK's log, under the tag "tnkad".
 */
class Logger {

	static void d(String message) {
		Log.d("tnkad", message);
	}

	static void e(String message) {
		Log.e("tnkad", message);
	}
}
