// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): reports attempt/fill/nofill
// metrics. There is no metrics server here, so each report is written to the log.
package com.talralin.ads.mediation.util;

import android.util.Log;

import com.talralin.ads.common.MediationData;

public class ReportUtil {

    public static void sendMetric(MediationData mediationData, String adType, String event) {
        Log.d("ReportUtil", adType + " " + event + " : "
                + (mediationData == null ? null : mediationData.getCustomEventName()));
    }
}
