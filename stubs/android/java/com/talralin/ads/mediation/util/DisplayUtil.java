// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): converts dp to pixels for the
// screen's density.
package com.talralin.ads.mediation.util;

import android.content.Context;

public class DisplayUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
