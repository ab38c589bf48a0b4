/*
 * Opens the coupon page in a WebView on a host and port read from preferences, after copying the
 * saved HTTP cookies into the WebView cookie store for that host. If no non-empty host is stored,
 * the activity finishes instead. The page can close the activity through a JavaScript bridge
 * exposed as android. Cookie syncing starts in onResume and stops in onPause.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.webkit.MelvoraChromeClient;
import com.ixravex.melvora.internal.webkit.MelvoraWebViewClient;
import com.ixravex.melvora.util.PrefUtil;

import java.lang.ref.WeakReference;

public class CouponActivity extends BaseActivity {

    WebView webView;
    View progress;

    PrefUtil prefUtil;

    void init() {
        // Only the host must be non-empty; the port goes into the URL as stored.
        Optional.ofNullable(prefUtil.getString("deviceHost"))
                .filterNot(TextUtils::isEmpty)
                .map(host -> {
                    // The sync manager is created before cookies are written, and onResume and
                    // onPause use the same instance.
                    CookieSyncManager.createInstance(this);
                    SharedPrefsCookiePersistor cookiePersistor = new SharedPrefsCookiePersistor(app);
                    Stream.ofNullable(cookiePersistor.loadAll())
                            .forEach(cookie -> {
                                CookieManager cookieManager = CookieManager.getInstance();
                                // Each cookie is set as a bare name=value pair for the host, so
                                // attributes such as path or expiry are not carried over.
                                String cookieString = String.format("%s=%s", cookie.name(), cookie.value());
                                cookieManager.setCookie(host, cookieString);
                            });
                    return String.format("http://%s:%s/wv/coupon", prefUtil.getString("deviceHost"), prefUtil.getString("devicePort"));
                })
                .executeIfPresent(url -> {
                    setToolbarTitle(R.string.fanletter_coupon_register);

                    MelvoraChromeClient webChromeClient = new MelvoraChromeClient(this);
                    webChromeClient.setProgressBar(progress);
                    webView.setWebChromeClient(webChromeClient);
                    webView.setWebViewClient(new MelvoraWebViewClient(this));
                    // Scripts in the loaded page can call android.close() to end the activity.
                    webView.addJavascriptInterface(new CouponJsInterface(this), "android");
                    // Consuming long clicks stops the WebView from starting text selection or a
                    // context menu.
                    webView.setOnLongClickListener(view -> true);

                    WebSettings webSettings = webView.getSettings();
                    webSettings.setDefaultTextEncodingName("UTF-8");
                    webSettings.setBuiltInZoomControls(false);
                    webSettings.setSupportZoom(false);
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

                    webView.loadUrl(url);
                })
                .executeIfAbsent(this::finish);
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    public void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    /**
     * Holds the activity weakly, so the bridge object the WebView keeps does not keep the activity
     * alive.
     */
    private static class CouponJsInterface {
        private WeakReference<Activity> activityWeakReference;

        CouponJsInterface(Activity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        /**
         * Bridge calls do not arrive on the UI thread, so finish is posted there, and it is
         * skipped when the activity is gone or already finishing.
         */
        @JavascriptInterface
        public void close() {
            Optional.ofNullable(activityWeakReference.get())
                    .filterNot(Activity::isFinishing)
                    .ifPresent(activity -> activity.runOnUiThread(activity::finish));
        }
    }

}
