package com.ixravex.melvora.internal.webkit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.annimon.stream.Optional;
import com.ixravex.melvora.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Bridge for offerwall pages, added as "android": window.android.openUrl(url) opens an offer
 * (a store page or the advertiser's site) outside the app. Held weakly, since the WebView owns it.
 */
public class PubnativeJSInterface {

    private final WeakReference<Activity> activityWeakReference;

    public PubnativeJSInterface(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    @JavascriptInterface
    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                && !"market".equalsIgnoreCase(scheme)) {
            return;
        }
        // Bridge calls arrive off the UI thread.
        Optional.ofNullable(activityWeakReference.get())
                .filterNot(Activity::isFinishing)
                .ifPresent(activity -> activity.runOnUiThread(() -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException | SecurityException e) {
                        LogUtil.print(e);
                    }
                }));
    }
}
