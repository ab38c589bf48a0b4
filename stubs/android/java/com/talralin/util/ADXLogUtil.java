// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the SDK's debug log.
package com.talralin.util;

import android.util.Log;

public class ADXLogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
