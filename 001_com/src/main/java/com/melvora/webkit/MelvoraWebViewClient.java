/*
 * Copies the WebView's cookies into an HTTP client's persistent cookie store each time a page on
 * one host finishes loading. When that host's root path loads, the activity ends with RESULT_OK.
 * Links that are not http or https go to other apps through ACTION_VIEW.
 */
package com.melvora.webkit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.loopj.android.http.PersistentCookieStore;

import java.lang.ref.WeakReference;

import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

public class MelvoraWebViewClient extends WebViewClient {
	private WeakReference activityRef;
	private PersistentCookieStore cookieStore;

	public MelvoraWebViewClient(Activity a) {
		activityRef = new WeakReference(a);
		cookieStore = new PersistentCookieStore(a.getApplicationContext());
	} // MelvoraWebViewClient

	/**
	 * Form resubmission is always resent without asking the user.
	 */
	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		resend.sendToTarget();
	} // onFormResubmission

	@Override
	public void onPageFinished(WebView view, String url) {
		// Clearing and refilling the store run as one step for any caller that locks this client.
		synchronized (this) {
			try {
				Uri uri = Uri.parse(url);
				if (uri.getHost().equals("m.portal.example")) {
			        // The store is cleared first, so it ends up holding exactly the WebView's
			        // current cookies.
			        cookieStore.clear();
					CookieSyncManager.getInstance().sync();
					String [] cookies = CookieManager.getInstance().getCookie(url).split(";");
					for (String cookie : cookies) {
						// split only at the first '=' so values containing '=' stay whole
						String [] cookieInfo = cookie.trim().split("=", 2);
						String cookieName = cookieInfo[0].trim();
						// A cookie with no '=' gets an empty value.
						String cookieValue = cookieInfo.length > 1 ? cookieInfo[1].trim() : "";
						BasicClientCookie clientCookie = new BasicClientCookie(cookieName, cookieValue);
						clientCookie.setVersion(0);
						// The leading dot makes the cookie match the host and its subdomains.
						clientCookie.setDomain(".portal.example");
						clientCookie.setPath("/");
						cookieStore.addCookie(clientCookie);
					} // for cookie
					if (uri.getPath().equals("/")) {
						((Activity)activityRef.get()).setResult(Activity.RESULT_OK);
						((Activity)activityRef.get()).finish();
					} // if
				} // if
			} catch (Exception ex) {
				// silently do nothing
			}
		}
	} // onPageFinished

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean retValue = false;
		// For http(s) the WebView's own handling is kept, and it loads the page itself.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			retValue = super.shouldOverrideUrlLoading(view, url);
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.putExtra(android.provider.Browser.EXTRA_APPLICATION_ID, ((Activity)activityRef.get()).getPackageName());
				((Activity)activityRef.get()).startActivity(intent);
				// True stops the WebView from loading the URL. If no app can open it, the result
				// stays false.
				retValue = true;
			} catch(ActivityNotFoundException e) {
				// silently do nothing
			} catch(Exception ex) {
				// silently do nothing
			} // try~catch
		} // if
		return retValue;
	} // shouldOverrideUrlLoading

} // class MelvoraWebViewClient
