// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the native-ad hub serves no ad;
// loadAd tells every registered listener that the unit failed (on the main thread once the call
// has returned, as an answer would come), and there is never an ad view.
package com.talralin.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdxNativeAdFactory {

    public interface NativeAdListener {
        void onSuccess(String adUnitId, NativeAd nativeAd);

        void onFailure(String adUnitId);
    }

    private static final Set<NativeAdListener> listeners = new LinkedHashSet<>();

    /**
     * Nothing to set up: no ad is requested from anywhere.
     */
    public static void init(Context context) {
    }

    /**
     * No ad is ever rendered, so the layout binding is not kept.
     */
    public static void setAdxViewBinder(String adUnitId, AdxViewBinder viewBinder) {
    }

    public static synchronized void addListener(NativeAdListener listener) {
        listeners.add(listener);
    }

    public static synchronized void removeListener(NativeAdListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are called from a copy, so one may remove itself while it is told.
     */
    public static void loadAd(String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<NativeAdListener> current;
            synchronized (AdxNativeAdFactory.class) {
                current = new ArrayList<>(listeners);
            }
            for (NativeAdListener listener : current) {
                listener.onFailure(adUnitId);
            }
        });
    }

    /**
     * Null: no ad has loaded for any unit.
     */
    public static View getNativeAdView(Context context, String adUnitId, ViewGroup parent, NativeAd.NativeEventListener listener) {
        return null;
    }
}
