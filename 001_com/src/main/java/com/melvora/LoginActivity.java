package com.melvora;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web login of the community service, used when its app is not installed. The page ends the
 * login by going to melvora://login; this screen then closes with RESULT_OK. Leaving it any other
 * way gives RESULT_CANCELED.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(Session.MELVORA_SPACE_LOGIN_URI)) {
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        webView.loadUrl(Session.MELVORA_SPACE_LOGIN_URL);
    }
}
