package com.brabelor.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The reward server's list of ads for this user (cust_id, market), or one ad's page when an ad
 * number is given, in a web view.
 */
public class FreePangPang extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String title = getIntent().getStringExtra("com.brabelor.title");
		if (title != null) {
			setTitle(title);
		}
		webView.loadUrl(pageUrl());
	}

	String pageUrl() {
		String url = "https://partner.rewardpopup.example/partner/list.php?cust_id=" + getIntent().getStringExtra("com.brabelor.cust_id")
				+ "&market=" + getIntent().getStringExtra("com.brabelor.market") + "&sdk_ver=2.4";
		String adNo = getIntent().getStringExtra("com.brabelor.ad_no");
		return adNo == null ? url : url + "&ad_no=" + adNo;
	}
}
