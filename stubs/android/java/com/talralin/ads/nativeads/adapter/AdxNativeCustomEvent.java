// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): hands the ad carried by a mediation
// NativeAdView on to the renderers.
package com.talralin.ads.nativeads.adapter;

import android.content.Context;

import com.talralin.ads.mediation.nativeads.NativeAdView;
import com.talralin.ads.nativeads.BaseNativeAd;

public class AdxNativeCustomEvent {

    private final NativeAdView adView;

    public AdxNativeCustomEvent(Context context, NativeAdView adView) {
        this.adView = adView;
    }

    public BaseNativeAd getBaseNativeAd() {
        return adView.getNativeAd();
    }
}
