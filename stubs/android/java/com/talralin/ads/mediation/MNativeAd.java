// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the native-ad request to the ad
// server. No ad server answers here, so every load (and every bid response to parse) ends in
// onAdFailedToLoad with the no-fill code.
package com.talralin.ads.mediation;

import android.content.Context;

import com.talralin.ads.common.MediationData;
import com.talralin.ads.common.MediationSettings;
import com.talralin.ads.mediation.nativeads.NativeAdView;

import java.util.ArrayList;

public class MNativeAd {

    public interface AdListener {
        void onAdLoaded(NativeAdView adView);

        void onMediationLoaded(ArrayList<MediationData> mediationData, MediationSettings mediationSettings);

        void onAdFailedToLoad(int errorCode);

        void onAdClicked();

        void onAdShown();
    }

    /**
     * The code ad networks use for "no ad to serve".
     */
    private static final int ERROR_NO_FILL = 3;

    private AdListener adListener;

    public MNativeAd(Context context, MediationSettings mediationSettings) {
    }

    public void setSlotId(String slotId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_NO_FILL);
        }
    }

    public void parsingBidResponse(MediationData mediationData) {
        loadAd();
    }

    public void destroy() {
        adListener = null;
    }
}
