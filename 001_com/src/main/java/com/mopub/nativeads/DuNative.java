/*
 * Connects duapps SDK native ads to MoPub's custom-event native flow. loadNativeAd checks for
 * "adunit_id" and "json" and passes the json to the SDK's base class. It then builds a
 * DuStaticNativeAd, whose constructor registers a callback object and calls f() on the SDK ad. On
 * load, the SDK ad's getters fill the icon, main image, title, call to action and text, and both
 * images are pre-cached before MoPub is told the ad is ready. prepare hands the view to the SDK ad
 * and the ImpressionTracker, and clear calls e() and stops tracking the view.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.duapps.ad.b_2;
import com.duapps.ad.base.a_2;
import com.duapps.ad.d;
import com.duapps.ad.g;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DuNative extends CustomEventNative {
    private static final String ADUNIT_ID = "adunit_id";
    private static final String JSON = "json";

    @Override
    protected void loadNativeAd(@NonNull Context context, @NonNull CustomEventNativeListener customEventNativeListener, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {
        if (extrasAreValid(serverExtras)) {
            String adunit_id = serverExtras.get(ADUNIT_ID);
            String json = serverExtras.get(JSON);

            a_2.a(context.getApplicationContext(), json);
            // The instance is not kept. It reaches MoPub only through the listener once its images
            // are cached.
            new DuStaticNativeAd(context, adunit_id, new ImpressionTracker(context), customEventNativeListener);

        } else {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return (serverExtras != null) && serverExtras.containsKey(ADUNIT_ID) && serverExtras.containsKey(JSON);
    }

    class DuStaticNativeAd extends StaticNativeAd {

        /**
         * Impressions come from this tracker through recordImpression, while clicks come from the
         * SDK callback.
         */
        private final ImpressionTracker mImpressionTracker;
        private final CustomEventNativeListener mCustomEventNativeListener;
        private g mDuNativeAd;

        public DuStaticNativeAd(final Context context, String adUnitId, ImpressionTracker imp, CustomEventNativeListener customEventNativeListener) {
            mImpressionTracker = imp;
            mCustomEventNativeListener = customEventNativeListener;

            // A non-numeric "adunit_id" passed extrasAreValid, so parseInt can throw here, out of
            // the constructor and loadNativeAd.
            mDuNativeAd = new g(context, Integer.parseInt(adUnitId));
            mDuNativeAd.a(new d() {
                @Override
                public void onError(g g, b_2 error) {
                    // The SDK error object is dropped, so every failure is reported as
                    // NETWORK_NO_FILL.
                    mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                }

                @Override
                public void onAdLoaded(g g) {
                    // Values are read from the mDuNativeAd field, not from the callback's
                    // argument.
                    setIconImageUrl(mDuNativeAd.j());
                    setMainImageUrl(mDuNativeAd.k());
                    setTitle(mDuNativeAd.h());
                    setCallToAction(mDuNativeAd.m());
                    setText(mDuNativeAd.i());
                    // The list holds the main image, then the icon. Both must cache before
                    // onNativeAdLoaded fires.
                    List<String> imageList = new ArrayList<>();
                    imageList.add(mDuNativeAd.k());
                    imageList.add(mDuNativeAd.j());

                    NativeImageHelper.preCacheImages(context, imageList, new NativeImageHelper.ImageListener() {
                        @Override
                        public void onImagesCached() {
                            mCustomEventNativeListener.onNativeAdLoaded(DuStaticNativeAd.this);
                        }

                        @Override
                        public void onImagesFailedToCache(NativeErrorCode nativeErrorCode) {
                            // Unlike onError, a caching failure passes on the helper's own error
                            // code unchanged.
                            mCustomEventNativeListener.onNativeAdFailed(nativeErrorCode);
                        }
                    });
                }

                @Override
                public void onClick(g g) {
                    // SDK-reported clicks are forwarded to MoPub here, so prepare does not wire a
                    // click handler itself.
                    notifyAdClicked();
                }
            });
            mDuNativeAd.f();
        }

        @Override
        public void prepare(View view) {
            mDuNativeAd.a(view);
            mImpressionTracker.addView(view, this);
        }

        @Override
        public void clear(@NonNull View view) {
            mDuNativeAd.e();
            mImpressionTracker.removeView(view);
        }

        @Override
        public void recordImpression(View view) {
            notifyAdImpressed();
        }

        @Override
        public void destroy() {
            // Only the tracker is released; nothing is called on mDuNativeAd.
            mImpressionTracker.destroy();
        }
    }
}
