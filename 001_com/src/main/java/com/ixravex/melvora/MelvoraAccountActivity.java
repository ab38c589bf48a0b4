/*
 * Login screen that hosts a web login page and mirrors the result in the "melvoraKSG" preferences.
 * initViews configures the WebView, exposes the bridge to the page as "android" and registers
 * loginReceiver for the bridge's "moji" broadcast. It then reads the saved state to choose which
 * layout to show. saveAccount and logout write the same four preference keys and the loggedIn and
 * accountId fields, and each ends by calling refreshLoginView so the UI follows the fields. When
 * launched with the FromStore extra, a successful login instead returns RESULT_OK and closes the
 * screen.
 */
package com.ixravex.melvora;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.webkit.MelvoraWebView;
import com.ixravex.melvora.util.LocaleUtil;
import com.ixravex.melvora.util.SessionUtil;
import com.ixravex.melvora.util.ViewUtil;
import com.ixravex.melvora.internal.webkit.MelvoraChromeClient;
import com.ixravex.melvora.internal.webkit.MelvoraWebViewClient;

public class MelvoraAccountActivity extends Activity implements View.OnClickListener {
	private RelativeLayout logoutLayout;
	private Button loginButton;
	private TextView loginEmailView;
	/**
	 * Package-private so the bridge can reload it after a failed login.
	 */
	MelvoraWebView loginWebView;
	private RelativeLayout loginLayout;
	private View progressView;
	private boolean loggedIn;
	private String accountId;
	/**
	 * Registered in initViews and unregistered in onDestroy; unregisterReceiver throws
	 * IllegalArgumentException for a receiver that was never registered, so the two calls must
	 * stay paired.
	 */
	private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		logoutLayout = (RelativeLayout) findViewById(R.id.logoutLayout);
		loginEmailView = (TextView) findViewById(R.id.loginemail);

		loginButton = (Button) findViewById(R.id.login);
		loginButton.setOnClickListener(this);

		loginLayout = (RelativeLayout) findViewById(R.id.loginLayout);
		loginWebView = (MelvoraWebView) findViewById(R.id.loginWebView);

		progressView = findViewById(R.id.progress);

		WebSettings ws = loginWebView.getSettings();

		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setSaveFormData(true);

		ws.setJavaScriptEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		// Page scripts reach the bridge methods as window.android.
		loginWebView.addJavascriptInterface(new MelvoraAccountActivity$MelvoraJSExtension(this), "android");

		loginWebView.setBackgroundColor(getResources().getColor(R.color.config_bg));

		MelvoraChromeClient wvcc = new MelvoraChromeClient(this);
		wvcc.setProgressBar(progressView);
		loginWebView.setWebChromeClient(wvcc);

		loginWebView.setWebViewClient(new MelvoraWebViewClient(this));

		// Only this app's own "moji" broadcast may reach the receiver: it is not exported on API 33 and up,
		// and below that a sender must hold this app's signature permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(loginReceiver, new IntentFilter("moji"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(loginReceiver, new IntentFilter("moji"), "com.ixravex.melvora.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}

		// Missing keys read as logged out with an empty ID.
		SharedPreferences pref = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
		loggedIn = pref.getBoolean("accountLoginState", false);
		accountId = pref.getString("accountLoginID", "");

		// The login URL resource is a format string; its placeholder gets "ko" when the device
		// locale is Korean, otherwise "en". A logged-in start loads no page.
		if (!loggedIn) {
			loginWebView.loadUrl(String.format(getString(R.string.community_login_url),
					(LocaleUtil.isKorean(getApplicationContext()) ? "ko" : "en")));
		}

		refreshLoginView();
	}

	/**
	 * Shows exactly one of the two layouts based on loggedIn; the email view gets accountId either
	 * way, so it is empty after logout.
	 */
	public void refreshLoginView() {
		if (loggedIn) {
			logoutLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
		} else {
			logoutLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
		}
		loginEmailView.setText(accountId);
	}

	/**
	 * Clears session and cache before storing the new account, so nothing from a previous account
	 * carries over.
	 */
	public void saveAccount(String accountId, String accountNo, String accountSso) {
		SessionUtil.resetSession(getApplicationContext());
		SessionUtil.resetCache(getApplicationContext());
		SharedPreferences pref = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("accountLoginState", true);
		editor.putString("accountLoginID", accountId);
		editor.putString("accountLoginNO", accountNo);
		editor.putString("accountLoginSSO", accountSso);
		// apply writes asynchronously; the view reads the in-memory fields set below.
		editor.apply();

		// A caller that sets FromStore gets the login handed back as a result instead of staying
		// on this screen.
		boolean storeManager = getIntent().getBooleanExtra("FromStore", false);
		if (storeManager) {
			setResult(RESULT_OK);
			finish();
		} else {
			this.accountId = accountId;
			this.loggedIn = true;
			refreshLoginView();
		}
	}

	/**
	 * Blanks the stored values instead of removing the keys, then loads the logout page in the
	 * WebView.
	 */
	public void logout() {
		SharedPreferences pref = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("accountLoginState", false);
		editor.putString("accountLoginID", "");
		editor.putString("accountLoginNO", "");
		editor.putString("accountLoginSSO", "");
		editor.apply();
		accountId = "";
		loggedIn = false;
		loginWebView.loadUrl(getString(R.string.community_logout_url));
		refreshLoginView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// loginButton is the only view given this listener.
		case R.id.login:
			logout();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.melvora_account_layout1);
		initViews();
	}

	@Override
	public void onDestroy() {
		if (loginWebView != null) {
			// The WebView is destroyed before the receiver and views are released.
			loginWebView.destroy();
		}
		unregisterReceiver(loginReceiver);
		ViewUtil.releaseViews(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
