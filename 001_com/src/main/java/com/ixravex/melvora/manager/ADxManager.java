/*
 * Runs the ADX SDK initialisation at most once per process and lets several callers wait for it.
 * Static fields hold the state. The first call starts initialisation, calls made while it runs
 * queue their listener, and calls after it has finished get their listener called at once.
 */
package com.ixravex.melvora.manager;

import android.app.Activity;

import com.talralin.ads.ADXConfiguration;
import com.talralin.ads.ADXSdk;

import java.util.ArrayList;

public class ADxManager {

    public interface ADxInitListener {
        void onResult();
    }

    public static ArrayList<ADxInitListener> mADxInitListener = new ArrayList<>();
    public static boolean mIsInitializing;
    public static boolean mIsInitialized;

    public static void requestADxInit(Activity activity, final ADxInitListener listener) {
        try {
            if (!mIsInitialized) {
                if (!mIsInitializing) {
                    mIsInitializing = true;
                    ADXConfiguration adxConfiguration = new ADXConfiguration.Builder()
                            .setAppId("YOUR_ADX_APP_ID")
                            .setGdprType(ADXConfiguration.GdprType.POPUP_LOCATION)
                            .build();

                    ADXSdk adxSdk = ADXSdk.getInstance();
                    // The callback marks initialisation done whatever the success value. It
                    // notifies this call's listener first and the queued ones after, then empties
                    // the queue so no listener is called twice.
                    adxSdk.initialize(activity, adxConfiguration, (success, adxConsentState) -> {
                        mIsInitialized = true;
                        mIsInitializing = false;
                        if (listener != null) {
                            listener.onResult();
                        }
                        for (ADxInitListener _listener : mADxInitListener) {
                            if (_listener != null) {
                                _listener.onResult();
                            }
                        }
                        mADxInitListener.clear();
                    });
                } else {
                    // A null listener is not queued, so callers that need no notice can pass null.
                    if (listener != null) {
                        mADxInitListener.add(listener);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onResult();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
