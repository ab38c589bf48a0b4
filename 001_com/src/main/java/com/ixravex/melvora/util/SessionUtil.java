package com.ixravex.melvora.util;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;

/**
 * The web account session of the older screens: its cookies and its cached pages.
 */
public final class SessionUtil {
    private SessionUtil() {
    }

    /** Drops the web session's cookies, so the next page starts a new session. */
    public static void resetSession(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Empties the cached web pages and data. */
    public static void resetCache(Context context) {
        File cache = new File(context.getCacheDir(), "webviewCache");
        if (cache.isDirectory()) FileUtil.deleteDir(cache);
    }
}
