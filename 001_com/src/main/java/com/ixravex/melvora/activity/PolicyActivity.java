/*
 * Shows the terms page in a WebView and closes the screen as soon as navigation leaves that exact
 * URL. afterViews sets zoom, layout and form settings, attaches a chrome client that drives the
 * progress view and a custom web view client, then loads the fixed URL.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixravex.melvora.internal.webkit.MelvoraChromeClient;
import com.ixravex.melvora.internal.webkit.MelvoraWebViewClient;

public class PolicyActivity extends BaseActivity {

    private static final String POLICY_URL = "http://m.app.example/terms";

    WebView webView;

    View progress;

    void afterViews() {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        MelvoraChromeClient chromeClient = new MelvoraChromeClient(this);
        chromeClient.setProgressBar(progress);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new PolicyWebViewClient(this));

        webView.loadUrl(POLICY_URL);
    }

    /**
     * Being static, the nested class holds no implicit activity reference and reaches the activity
     * only through getActivity, which may return null.
     */
    private static class PolicyWebViewClient extends MelvoraWebViewClient {

        PolicyWebViewClient(Activity activity) {
            super(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no activity left, returning false lets the WebView handle the load itself.
            if (getActivity() == null) {
                return false;
            }

            // Leaving the terms page closes the screen
            if (!url.equals(POLICY_URL)) {
                // The match is exact, so even the same page with a query or fragment counts as
                // leaving. Returning false lets that load proceed while the screen finishes.
                getActivity().finish();
                return false;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
