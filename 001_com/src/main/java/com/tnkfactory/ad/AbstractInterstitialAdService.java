/*
 * Fetch-and-show flow for interstitial ads. When a fetch completes, the callback stores the ad
 * data, records its display interval, then either pops the ad at once or reports it as loaded.
 * Every callback path clears onFetching. showImmediate and showMillis decide whether a result
 * still arrives in time to be shown.
 */
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;

import com.tnkfactory.framework.vo.ValueObject;

public abstract class AbstractInterstitialAdService extends AbstractAdService {

    AbstractInterstitialAdService(Context context, ServiceTask pServiceTask,
            SessionInfo pSessionInfo) {
        super(context, pServiceTask, pSessionInfo);
    }

    protected ValueObject fadVO = null;
    /**
     * When true, a completed fetch is popped right away instead of being reported through onLoad.
     */
    protected boolean showImmediate = false;
    /**
     * Start time of the pending show, compared against AD_TIMEOUT when the fetch returns.
     */
    protected long showMillis = 0;

    protected boolean onFetching = false;

    /**
     * Drops the fetched ad and any pending immediate show; showMillis and onFetching are left
     * unchanged.
     */
    protected void clearInterstitialAd() {
        fadVO = null;
        showImmediate = false;
    }

    protected abstract void popupInterstitialAd(Activity activity,
            ValueObject fadVO);

    protected static final long AD_TIMEOUT = 5000; // 5sec

    protected ServiceCallback interstitialServiceCallback = new ServiceCallback() {

        @Override
        public void onError(Context context, Throwable caughtThrowable) {
            // A throwable without a message is logged by its toString.
            Logger.e(caughtThrowable.getMessage() == null ? caughtThrowable
                    .toString() : caughtThrowable.getMessage());

            onFetching = false;
            // Fetch errors report code -9, the same code used for a popup failure.
            internalListener.onFailure(-9);
        }

        @Override
        public void onReturn(Context context, Object resultVO) {
            Logger.d("prepareInterstitialAd() : ad-fetching completed.");

            fadVO = (ValueObject) resultVO;
            onFetching = false;

            // A null or empty result reports failure -1, and fadVO keeps whatever was received.
            if (fadVO == null || fadVO.size() <= 0) {
                internalListener.onFailure(-1);
                return;
            }

            String logic_nm = fadVO.getString("logic_nm");
            if (logic_nm != null) {
                // Stores fad_interval under the logic name; with no logic_nm, nothing is stored.
                Settings.setIntervalInterstitalShow(context, logic_nm, fadVO
                        .getLong("fad_interval"));
            }

            if (showImmediate) {
                // Example: for a show requested at time t, a result at t+4000 ms pops the ad. A
                // result at t+6000 ms exceeds the 5000 ms limit and reports -3 instead.
                if (System.currentTimeMillis() - showMillis < AD_TIMEOUT) {
                    try {
                        // The popup uses parentActivity, which must be assigned before the fetch
                        // returns.
                        popupInterstitialAd(parentActivity, fadVO);
                    } catch (Exception e) {
                        // A popup failure is logged and reported to the listener as an error.
                        Logger
                                .e(new StringBuilder("popupInterstitialAd() : ")
                                        .append(
                                                e.getMessage() == null ? e
                                                        .toString() : e
                                                        .getMessage()).toString());
                        internalListener.onFailure(-9);
                    }
                } else {
                    internalListener.onFailure(-3);
                }
            } else {
                // With no pending show, the ad stays in fadVO and the listener gets onLoad.
                internalListener.onLoad();
            }
        }
    };
}
