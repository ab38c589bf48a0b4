// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the base of a mediation network
// adapter, which loads one native ad and reports it to the listener.
package com.talralin.ads.nativeads.adapter;

import android.content.Context;

import com.talralin.ads.nativeads.BaseNativeAd;

import java.util.Map;

public abstract class NativeCustomEvent {

    public interface CustomEventNativeListener {
        void onNativeAdLoaded(BaseNativeAd baseNativeAd);

        void onNativeAdFailed();
    }

    protected abstract void loadNativeAd(Context context, CustomEventNativeListener listener,
                                         Map<String, Object> localExtras, Map<String, String> serverExtras);
}
