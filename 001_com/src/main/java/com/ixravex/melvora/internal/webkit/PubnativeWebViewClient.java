package com.ixravex.melvora.internal.webkit;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

/**
 * Client for offerwall pages. After each page it runs the script the server config handed over
 * as "pubnative_js" (kept in the "pubnativeJS" preference), which talks back through
 * PubnativeJSInterface; links to other apps open as in MelvoraWebViewClient.
 */
public class PubnativeWebViewClient extends MelvoraWebViewClient {

    public PubnativeWebViewClient(Activity activity) {
        super(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String script = PrefUtil_.getInstance_(activity).getString(PrefUtil.StringPref.PUBNATIVE_JS);
        if (!TextUtils.isEmpty(script)) {
            view.evaluateJavascript(script, null);
        }
    }
}
