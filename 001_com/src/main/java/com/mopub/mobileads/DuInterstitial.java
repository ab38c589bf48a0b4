/*
 * Connects a duapps SDK interstitial to MoPub's custom-event interstitial contract.
 * loadInterstitial checks the extras and hands the json string to the SDK's base class. Only when
 * the context is an Activity does it build the interstitial, attach a listener and call a(). Each
 * of the five SDK callbacks is reposted to mHandler and mapped to one MoPub listener method.
 * showInterstitial and onInvalidate then call b() and d() on that same instance, so both rely on a
 * load that reached the Activity branch.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.duapps.ad.base.a_2;
import com.duapps.ad.i;

import java.util.Map;

public class DuInterstitial extends CustomEventInterstitial {
    private static final String ADUNIT_ID = "adunit_id";
    private static final String JSON = "json";

    private i mInterstitial;
    /**
     * Bound to the looper of the constructing thread, so MoPub's listener is always called on that
     * thread, whichever thread the SDK calls back on.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void loadInterstitial(Context context, final CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        if (extrasAreValid(serverExtras)) {
            String adunit_id = serverExtras.get(ADUNIT_ID);
            String json = serverExtras.get(JSON);

            a_2.a(context.getApplicationContext(), json);
            // The interstitial constructor takes an Activity. An application or service context
            // therefore fails with ADAPTER_CONFIGURATION_ERROR even when the extras are valid.
            if (context instanceof Activity) {
                mInterstitial = new i((Activity) context, Integer.parseInt(adunit_id), i.a_2.SCREEN);
                mInterstitial.a(new com.duapps.ad.a_2() {
                    @Override
                    public void onAdFail(int i) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.SERVER_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onAdReceive() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                customEventInterstitialListener.onInterstitialLoaded();
                            }
                        });

                    }

                    @Override
                    public void onAdDismissed() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                customEventInterstitialListener.onInterstitialDismissed();
                            }
                        });
                    }

                    @Override
                    public void onAdPresent() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                customEventInterstitialListener.onInterstitialShown();
                            }
                        });
                    }

                    @Override
                    public void onAdClicked() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                customEventInterstitialListener.onInterstitialClicked();
                            }
                        });

                    }
                });
                // Called only after the listener is attached, so no SDK callback can arrive before
                // it is in place.
                mInterstitial.a();
            } else {
                customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        } else {
            customEventInterstitialListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    protected void showInterstitial() {
        // Precondition: loadInterstitial must have reached the Activity branch, otherwise
        // mInterstitial is still null here.
        mInterstitial.b();
    }

    @Override
    protected void onInvalidate() {
        // Null when validation or the Activity check failed, in which case there is nothing to
        // release.
        if (mInterstitial != null) {
            mInterstitial.d();
        }
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        // Checks key presence only. A non-numeric "adunit_id" passes here and then throws
        // NumberFormatException from parseInt.
        return (serverExtras != null) && serverExtras.containsKey(ADUNIT_ID) && serverExtras.containsKey(JSON);
    }
}
