/*
 * Shows the coupon registration page in a WebView against a device host and port read from the
 * settings store. onCreate ends the screen when no host is stored; otherwise it copies the HTTP
 * client's cookies into the WebView cookie manager. setupWebView needs container, progressView and
 * settings assigned before it runs. It builds and configures the WebView, exposes a JavaScript
 * bridge named "android" whose close() ends the screen, and loads the page. Cookie syncing follows
 * the resume and pause lifecycle.
 */
package com.ixravex.melvora.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.loopj.android.http.PersistentCookieStore;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.webkit.MelvoraChromeClient;
import com.ixravex.melvora.internal.webkit.MelvoraWebViewClient;
import com.ixravex.melvora.util.CrashReporter;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.view.MelvoraWebView;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.lang.ref.WeakReference;
import java.util.List;

public class CouponRegisterActivity
        extends BaseActivity {

    /**
     * Assigned outside this class. It must be non-null before setupWebView adds the WebView to it.
     */
    RelativeLayout container;

    View progressView;

    /**
     * Supplies "deviceHost" and "devicePort". It must be assigned before onCreate, which reads it
     * straight away.
     */
    PreferenceStore settings;

    void setupWebView() {
        setToolbarTitle(getString(R.string.fanletter_coupon_register));
        MelvoraWebView webView = new MelvoraWebView(this);
        // Index 0 puts the WebView beneath the container's other children, so the progress view
        // can draw on top of it.
        container.addView(webView, 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new MelvoraWebViewClient(this));
        MelvoraChromeClient webViewClient = new MelvoraChromeClient(this);
        webViewClient.setProgressBar(progressView);
        webView.setWebChromeClient(webViewClient);
        webView.addJavascriptInterface(new CouponBridge(this), "android");
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Returning true consumes every long press, so the page never shows the default selection
        // or context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.loadUrl(String.format("http://%s:%s/wv/coupon", this.settings.getString("deviceHost"), this.settings.getString("devicePort")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String host = settings.getString("deviceHost");
        // A null or empty host ends the screen. The return skips the cookie transfer.
        if (TextUtils.isEmpty(host)) {
            finish();
            return;
        } else {
            CrashReporter.logMessage(this, "host : " + host);
        }
        // The sync manager must exist before onPause and onResume call getInstance on it.
        CookieSyncManager.createInstance(this);

        // Hand the HTTP client's stored cookies over to the WebView
        PersistentCookieStore store = new PersistentCookieStore(getApplicationContext());
        List<Cookie> cookies = store.getCookies();
        for (Cookie cookie : cookies) {
            // Logs each cookie name with its value masked.
            CrashReporter.log(cookie.getName(), "***");
            // Each cookie is sent as a bare "name=value" for the host. Domain, path and expiry are
            // not carried over.
            CookieManager.getInstance().setCookie(host, String.format("%s=%s", cookie.getName(), cookie.getValue()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }

    /**
     * Holds the activity weakly, so the WebView keeping the bridge alive does not keep the screen
     * alive.
     */
    private static class CouponBridge {
        private WeakReference<CouponRegisterActivity> activityWeakReference;

        public CouponBridge(CouponRegisterActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void close() {
            final CouponRegisterActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            });
        }

        protected CouponRegisterActivity getActivity() {
            return this.activityWeakReference.get();
        }
    }

}
