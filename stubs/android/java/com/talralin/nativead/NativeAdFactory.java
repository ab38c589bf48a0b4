// Stand-in for the AD(X) native-ad helper over MoPub (com.talralin.nativead, not served): serves no
// ad; loadAd tells every registered listener that the unit failed, and there is never an ad view.
package com.talralin.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.NativeAd;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class NativeAdFactory {

    public interface NativeAdListener {
        void onSuccess(String adUnitId, NativeAd nativeAd);

        void onFailure(String adUnitId);
    }

    private static final Set<NativeAdListener> listeners = new LinkedHashSet<>();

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
        ArrayList<NativeAdListener> current;
        synchronized (NativeAdFactory.class) {
            current = new ArrayList<>(listeners);
        }
        for (NativeAdListener listener : current) {
            listener.onFailure(adUnitId);
        }
    }

    /**
     * Null: no ad has loaded for any unit.
     */
    public static View getNativeAdView(Context context, String adUnitId, ViewGroup parent, NativeAd.MoPubNativeEventListener listener) {
        return null;
    }
}
