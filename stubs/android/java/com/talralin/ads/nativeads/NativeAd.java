// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): one loaded native ad with the
// renderer that draws it. This stand-in never loads one; AdxNativeAd (the app's copy of the SDK
// class) is the only place that builds it.
package com.talralin.ads.nativeads;

import android.content.Context;
import android.view.View;

import com.talralin.ads.common.MediationData;
import com.talralin.ads.nativeads.renderer.AdxAdRenderer;

public class NativeAd {

    public interface NativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private BaseNativeAd baseNativeAd;
    private AdxAdRenderer adRenderer;

    public NativeAd(Context context, String adUnitId, BaseNativeAd baseNativeAd, AdxAdRenderer adRenderer, MediationData mediationData) {
        this.baseNativeAd = baseNativeAd;
        this.adRenderer = adRenderer;
    }

    /**
     * Lets go of the ad and its renderer.
     */
    public void destroy() {
        baseNativeAd = null;
        adRenderer = null;
    }
}
