/*
 * Connects Batmobi SDK native ads to MoPub's custom-event native flow. loadNativeAd checks for
 * "app_key" and "placement_id", initialises the SDK once per process through a static flag, and
 * builds a BatMobiStaticNativeAd whose constructor starts the load. When a batch arrives, its
 * first ad fills the icon, the 1200x627 main image, the title, the text and the call to action.
 * Both image URLs are pre-cached before MoPub's listener hears of success. Later, impressions
 * reported by the ImpressionTracker reach recordImpression, which registers the view with the SDK.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.batmobi.Ad;
import com.batmobi.AdError;
import com.batmobi.BatAdBuild;
import com.batmobi.BatAdType;
import com.batmobi.BatNativeAd;
import com.batmobi.BatmobiLib;
import com.batmobi.IAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BatMobiNative extends CustomEventNative {

    private static final String APP_KEY = "app_key";
    private static final String PLACEMENT_ID = "placement_id";
    /**
     * Shared by all instances and set to true before init runs. Only the first call's app_key is
     * used for the rest of the process; later calls with a different key skip init.
     */
    public static boolean IS_SDK_INITIALIZED = false;

    @Override
    protected void loadNativeAd(@NonNull final Context context, @NonNull final CustomEventNativeListener listener, @NonNull final Map<String, Object> localExtras, @NonNull final Map<String, String> serverExtras) {
        if (extrasAreValid(serverExtras)) {
            String appKey = serverExtras.get(APP_KEY);
            String placementId = serverExtras.get(PLACEMENT_ID);
            if (!IS_SDK_INITIALIZED) {
                IS_SDK_INITIALIZED = true;
                BatmobiLib.init(context.getApplicationContext(), appKey);
            }
            // The instance is not stored here. MoPub receives it only through onNativeAdLoaded,
            // via BatMobiStaticNativeAd.this.
            new BatMobiStaticNativeAd(context, placementId, new ImpressionTracker(context), listener);
        } else {
            listener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return (serverExtras != null) && serverExtras.containsKey(APP_KEY) && serverExtras.containsKey(PLACEMENT_ID);
    }

    /**
     * mNativeAd and mAd stay null until onAdLoadFinish receives a non-empty batch. So prepare,
     * recordImpression and destroy only make sense on instances already handed to
     * onNativeAdLoaded.
     */
    class BatMobiStaticNativeAd extends StaticNativeAd {

        private ImpressionTracker mImpressionTracker;
        private BatNativeAd mNativeAd;
        private Ad mAd;

        public BatMobiStaticNativeAd(Context context, String placementId, ImpressionTracker impressionTracker, final CustomEventNativeListener customEventNativeListener) {
            mImpressionTracker = impressionTracker;
            IAdListener listener = new IAdListener() {
                @Override
                public void onAdLoadFinish(Object o) {
                    // The payload is typed Object. Any other type, including null, is treated as
                    // no fill.
                    if (o instanceof BatNativeAd) {
                        mNativeAd = (BatNativeAd)o;
                        if (mNativeAd.getAds() != null && mNativeAd.getAds().size() > 0) {
                            // Only the first ad of the batch is used; the rest are ignored.
                            mAd = (Ad) mNativeAd.getAds().get(0);
                            List<String> imageList = new ArrayList<>();
                            setIconImageUrl(mAd.getIcon());
                            imageList.add(mAd.getIcon());

                            List<String> urls = mAd.getCreatives(Ad.AD_CREATIVE_SIZE_1200x627);
                            // Example: an ad with an icon but no 1200x627 creative has its icon
                            // URL set, then fails with NETWORK_NO_FILL. The return skips text
                            // setup and caching.
                            if (urls != null && urls.size() > 0) {
                                setMainImageUrl(urls.get(0));
                                imageList.add(urls.get(0));
                            } else {
                                customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                                return;
                            }
                            setTitle(mAd.getName());
                            setText(mAd.getDescription());
                            setCallToAction(mAd.getAdCallToAction());

                            // Success is reported only once both the icon and the main image are
                            // cached. A caching failure is reported as NETWORK_NO_FILL, and the
                            // helper's own code is discarded.
                            NativeImageHelper.preCacheImages(context, imageList, new NativeImageHelper.ImageListener() {
                                @Override
                                public void onImagesCached() {
                                    customEventNativeListener.onNativeAdLoaded(BatMobiStaticNativeAd.this);
                                }

                                @Override
                                public void onImagesFailedToCache(NativeErrorCode nativeErrorCode) {
                                    customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                                }
                            });

                        } else {
                            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                        }

                    } else {
                        customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                    }
                }

                @Override
                public void onAdError(AdError adError) {
                    // Every SDK error reaches MoPub as NETWORK_NO_FILL.
                    customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                }

                // The close, click and show events are not passed on to MoPub.
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdShowed() {

                }
            };

            // The request is built and sent during construction, so the load starts as soon as
            // loadNativeAd creates the object.
            BatAdBuild bat = new BatAdBuild.Builder(context, placementId, BatAdType.NATIVE.getType(), listener).build();
            BatmobiLib.load(bat);
        }


        @Override
        public void prepare(View view) {
            mImpressionTracker.addView(view, this);
        }

        @Override
        public void clear(@NonNull View view) {
            // Clears any click listener left on the view before it stops being tracked.
            view.setOnClickListener(null);
            mImpressionTracker.removeView(view);
        }

        @Override
        public void recordImpression(View view) {
            // Registration with the SDK waits until the tracker reports the view as impressed, and
            // only then is MoPub notified.
            mNativeAd.registerView(view, mAd);
            notifyAdImpressed();
        }

        @Override
        public void destroy() {
            mImpressionTracker.destroy();
            mNativeAd.clean();
        }
    }
}
