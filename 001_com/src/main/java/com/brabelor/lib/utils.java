package com.brabelor.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * Reads the commands that the reward pages send to the app through a JavaScript alert:
 * "appcommand://?action=popup&ad_no=12". isAppCommand keeps the command's parameters in mParams.
 */
class utils {
	final Activity activity;
	final PackageManager packageManager;
	final WebView webView;
	final HashMap mParams = new HashMap();

	utils(Activity activity, PackageManager packageManager, WebView webView) {
		this.activity = activity;
		this.packageManager = packageManager;
		this.webView = webView;
	}

	boolean isAppCommand(String message) {
		mParams.clear();
		if (message == null || !message.startsWith("appcommand://")) {
			return false;
		}
		Uri uri = Uri.parse(message);
		for (String name : uri.getQueryParameterNames()) {
			mParams.put(name, uri.getQueryParameter(name));
		}
		return true;
	}
}
