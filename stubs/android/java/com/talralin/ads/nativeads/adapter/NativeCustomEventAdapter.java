// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): builds the adapter named by the
// mediation data and relays its result until stopLoading is called.
package com.talralin.ads.nativeads.adapter;

import android.content.Context;

import com.talralin.ads.nativeads.BaseNativeAd;
import com.talralin.ads.nativeads.util.ReflectionUtil;

import java.util.Map;

public class NativeCustomEventAdapter {

    private final NativeCustomEvent.CustomEventNativeListener listener;
    private boolean stopped;

    public NativeCustomEventAdapter(NativeCustomEvent.CustomEventNativeListener listener) {
        this.listener = listener;
    }

    /**
     * An adapter class that cannot be built counts as a failed load.
     */
    public void loadNative(Context context, String className, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        NativeCustomEvent customEvent;
        try {
            customEvent = ReflectionUtil.create(className);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onNativeAdFailed();
            return;
        }
        customEvent.loadNativeAd(context, new NativeCustomEvent.CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(BaseNativeAd baseNativeAd) {
                if (!stopped) {
                    listener.onNativeAdLoaded(baseNativeAd);
                }
            }

            @Override
            public void onNativeAdFailed() {
                if (!stopped) {
                    listener.onNativeAdFailed();
                }
            }
        }, localExtras, serverExtras);
    }

    public void stopLoading() {
        stopped = true;
    }
}
