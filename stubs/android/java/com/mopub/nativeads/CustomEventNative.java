// Stand-in for the MoPub SDK (com.mopub, closed, not served): the base of a native-ad adapter that
// MoPub loads by name. The adapter reports to its listener.
package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventNative {

    public interface CustomEventNativeListener {
        void onNativeAdLoaded(StaticNativeAd nativeAd);

        void onNativeAdFailed(NativeErrorCode errorCode);
    }

    protected abstract void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);
}
