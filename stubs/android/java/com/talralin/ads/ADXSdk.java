// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): there is no ad server to reach, so
// initialize completes at once with result false and an unknown consent state; no consent popup is
// shown.
package com.talralin.ads;

import android.app.Activity;

import com.talralin.gdpr.ADXGDPR;

public class ADXSdk {

    public interface OnInitializedListener {
        void onCompleted(boolean result, ADXGDPR.ADXConsentState consentState);
    }

    private static final ADXSdk instance = new ADXSdk();

    public static ADXSdk getInstance() {
        return instance;
    }

    public void initialize(Activity activity, ADXConfiguration configuration, OnInitializedListener listener) {
        if (listener != null) {
            listener.onCompleted(false, ADXGDPR.ADXConsentState.ADXConsentStateUnknown);
        }
    }
}
