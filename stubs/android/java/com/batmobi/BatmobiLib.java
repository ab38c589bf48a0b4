// Stand-in for the BatMobi ad SDK (com.batmobi, closed, not served): the SDK's set-up and loads. It serves no ad:
// each load reports "no fill" to its listener on the main thread.
package com.batmobi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BatmobiLib {
    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void load(final BatAdBuild build) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                build.listener.onAdError(new AdError("no fill"));
            }
        });
    }
}
