/*
 * Connects a duapps SDK banner to MoPub's custom-event banner flow. loadBanner checks the server
 * extras and passes the "json" value to a static call on the SDK's base class. It then builds the
 * banner view with the parsed unit id and attaches a listener that reposts load and error
 * callbacks to mHandler before they reach MoPub's listener. onInvalidate calls b() on the view,
 * but only if one was built.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;

import com.duapps.ad.banner.BannerListener;
import com.duapps.ad.banner.a_2;
import com.duapps.ad.banner.b_2;

import java.util.Map;

public class DuBanner extends CustomEventBanner {
    private static final String ADUNIT_ID = "adunit_id";
    private static final String JSON = "json";

    private a_2 mBannerAdView;
    /**
     * Bound to the looper of the thread that builds this adapter, so reposted SDK callbacks reach
     * MoPub on that thread, whatever thread the SDK used.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void loadBanner(Context context, final CustomEventBannerListener customEventBannerListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Only the presence of the keys is checked. An empty or non-numeric "adunit_id" still gets
        // here, and parseInt then throws NumberFormatException out of loadBanner.
        if (extrasAreValid(serverExtras)) {
            String adunit_id = serverExtras.get(ADUNIT_ID);
            String json = serverExtras.get(JSON);

            com.duapps.ad.base.a_2.a(context.getApplicationContext(), json);
            mBannerAdView = new a_2(context, Integer.parseInt(adunit_id), 5, new BannerListener() {
                @Override
                public void onAdLoaded() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            customEventBannerListener.onBannerLoaded(mBannerAdView);
                        }
                    });
                }

                @Override
                public void onError(String s) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The SDK's error string is dropped, so every load error reaches MoPub
                            // as SERVER_ERROR.
                            customEventBannerListener.onBannerFailed(MoPubErrorCode.SERVER_ERROR);
                        }
                    });

                }
            });
            mBannerAdView.setCloseStyle(b_2.STYLE_TOP);
            mBannerAdView.a();
        } else {
            // A null map or a missing key fails at once, on the calling thread, without touching
            // the SDK.
            customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {
        // Null when loadBanner never passed validation, so invalidating an unloaded adapter does
        // nothing.
        if (mBannerAdView != null) {
            mBannerAdView.b();
        }
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return (serverExtras != null) && serverExtras.containsKey(ADUNIT_ID) && serverExtras.containsKey(JSON);
    }
}
