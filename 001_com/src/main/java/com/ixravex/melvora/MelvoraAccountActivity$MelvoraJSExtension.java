/*
 * Java methods the login page's JavaScript can call through the WebView bridge: opening the
 * registration page in an external viewer, reporting a login result, and reading the device ID and
 * the push registration ID. A successful result becomes an app-private broadcast that
 * MelvoraAccountActivity registers a receiver for. A failed one shows a toast and reloads the
 * login page.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.ixravex.melvora.util.LocaleUtil;

public class MelvoraAccountActivity$MelvoraJSExtension {
	/**
	 * Owning activity; its loginWebView is reloaded from here on failure.
	 */
	final MelvoraAccountActivity activity;

	public MelvoraAccountActivity$MelvoraJSExtension(MelvoraAccountActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void goRegister() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(activity.getString(R.string.community_register_url)));
		activity.startActivity(intent);
	}

	@JavascriptInterface
	public void moji(String result, String msg, String accountNo, String accountId, String accountSso) {
		// Only result codes "200" and "201" count as success; anything else, including null, takes
		// the failure branch.
		if ("200".equals(result) || "201".equals(result)) {
			Intent broadcastIntent = new Intent("moji");
			// Restricting the broadcast to this package means only this app's receivers get the
			// account values.
			broadcastIntent.setPackage(activity.getPackageName());
			broadcastIntent.putExtra("id", accountId);
			broadcastIntent.putExtra("no", accountNo);
			broadcastIntent.putExtra("sso", accountSso);
			activity.sendBroadcast(broadcastIntent);
		} else {
			// Falls back to a generic retry message when the page sends no text.
			if (msg == null || msg.length() == 0) {
				Toast.makeText(activity.getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
			// The page calls in on the bridge's own thread; the WebView takes calls on the UI thread only.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.loginWebView.loadUrl(String.format(activity.getString(R.string.community_login_url),
							(LocaleUtil.isKorean(activity.getApplicationContext()) ? "ko" : "en")));
				}
			});
		}
	}

	@JavascriptInterface
	public String puhinghing() {
		final TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// A null or empty ID reaches the page as an empty string, never as null.
		String deviceId = tm.getDeviceId();
		if (deviceId == null || deviceId.length() == 0) {
			deviceId = "";
		}
		return deviceId;
	}

	@JavascriptInterface
	public String ukyakya() {
		// Same rule here: with no registration yet, the page gets "".
		String registrationId = GCMRegistrar.getRegistrationId(activity.getApplicationContext());
		if (registrationId == null || registrationId.length() == 0) {
			registrationId = "";
		}
		return registrationId;
	}
}
