// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): a full-screen ad that serves no ad;
// loadAd reports the no-fill error, isLoaded stays false and show has nothing to show.
package com.talralin.ads;

import android.app.Activity;

public class InterstitialAd {

    public interface InterstitialListener {
        void onAdLoaded();

        void onAdError(int errorCode);

        void onAdImpression();

        void onAdClicked();

        void onAdClosed();

        void onAdFailedToShow();
    }

    /**
     * The code ad networks use for "no ad to serve".
     */
    private static final int ERROR_NO_FILL = 3;

    private InterstitialListener interstitialListener;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public void loadAd() {
        if (interstitialListener != null) {
            interstitialListener.onAdError(ERROR_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Showing without a loaded ad fails, as in the SDK.
     */
    public void show() {
        if (interstitialListener != null) {
            interstitialListener.onAdFailedToShow();
        }
    }

    public void destroy() {
        interstitialListener = null;
    }
}
