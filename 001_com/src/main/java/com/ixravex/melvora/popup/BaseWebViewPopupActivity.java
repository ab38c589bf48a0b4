package com.ixravex.melvora.popup;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of the older web page popups: once the subclass has bound webView and progressView, the
 * page named by the "url" extra loads, with the progress view shown until it has finished.
 */
public class BaseWebViewPopupActivity extends Activity {

    protected WebView webView;
    protected View progressView;

    protected void onViewsBound() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressView.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
