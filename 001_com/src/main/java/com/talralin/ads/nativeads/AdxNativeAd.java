/*
 * Loads one native ad for a unit id. It first asks the mediation SDK (MNativeAd) for a waterfall
 * of MediationData entries, then tries the entries one at a time. An entry carrying a bid response
 * is handed back to MNativeAd, whose outcome arrives through the listener set in loadAd. Any other
 * entry loads a custom event class through NativeCustomEventAdapter, with server extras parsed
 * from the entry's JSON params. A failed entry goes through failedAdNetwork, which advances the
 * index until the list runs out and then reports onNativeFail. A loaded ad is paired with a
 * renderer from AdRendererRegistry and delivered as a NativeAd.
 */
package com.talralin.ads.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talralin.ads.common.MediationData;
import com.talralin.ads.common.MediationSettings;
import com.talralin.ads.mediation.MNativeAd;
import com.talralin.ads.mediation.MediationSDK;
import com.talralin.ads.mediation.nativeads.NativeAdView;
import com.talralin.ads.mediation.util.ReportUtil;
import com.talralin.ads.nativeads.adapter.AdxNativeCustomEvent;
import com.talralin.ads.nativeads.adapter.NativeCustomEvent;
import com.talralin.ads.nativeads.adapter.NativeCustomEventAdapter;
import com.talralin.ads.nativeads.renderer.AdRendererRegistry;
import com.talralin.ads.nativeads.renderer.AdxAdRenderer;
import com.talralin.util.ADXLogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AdxNativeAd {
    private final String TAG = AdxNativeAd.class.getSimpleName();

    public interface NativeNetworkListener {
        void onNativeLoad(final NativeAd nativeAd);
        void onNativeFail();
    }

    /**
     * destroy() installs this listener. An ad that still arrives afterwards is destroyed at once
     * because no caller will take it, and failures are dropped.
     */
    static final NativeNetworkListener EMPTY_NETWORK_LISTENER = new NativeNetworkListener() {
        @Override
        public void onNativeLoad(NativeAd nativeAd) {
            nativeAd.destroy();
        }

        @Override
        public void onNativeFail() {
            // empty
        }
    };

    // Ad Network
    protected ArrayList<MediationData> mMediationData;
    /**
     * Holds the cursor into mMediationData, reset to 0 each time a waterfall arrives. mAdTotalSize
     * is the list size at that moment.
     */
    private int mAdIdx;
    private int mAdTotalSize;
    /**
     * Holds the extras passed to each custom event. It is a TreeMap copy, so adding the AdUnitId
     * key in loadAdNetwork does not touch the caller's map.
     */
    private Map<String, Object> mLocalExtras;
    private NativeCustomEventAdapter mNativeAdapter;

    /**
     * The context is held weakly so this object does not keep it alive. Once it is cleared,
     * getContextOrDestroy tears everything down.
     */
    private final WeakReference<Context> mContext;
    private final String mAdUnitId;
    private NativeNetworkListener mNativeNetworkListener;
    AdRendererRegistry mAdRendererRegistry;

    //==============================================================================================
    // Internal State
    //==============================================================================================
    private boolean mIsDestroyed;

    //==============================================================================================
    // Mediation Native SDK
    //==============================================================================================
    private MNativeAd mMediationNativeAd;
    /**
     * Holds the last NativeAd delivered. This object still releases it in destroy(), even after
     * handing it to the listener.
     */
    private NativeAd mNativeAd;

    //==============================================================================================
    // Constructor
    //==============================================================================================
    public AdxNativeAd(Context context, String adUnitId, NativeNetworkListener listener) {
        this(context, adUnitId, new AdRendererRegistry(), listener);
    }

    public AdxNativeAd(Context context, String adUnitId, AdRendererRegistry adRendererRegistry, NativeNetworkListener listener) {
        mLocalExtras = new TreeMap<>();
        mAdIdx = 0;
        mAdTotalSize = 0;
        mContext = new WeakReference<>(context);
        mAdUnitId = adUnitId;
        mNativeNetworkListener = listener;
        mAdRendererRegistry = adRendererRegistry;
    }

    //==============================================================================================
    // Public API
    //==============================================================================================
    public void registerAdRenderer(AdxAdRenderer adRenderer) {
        if(adRenderer == null) {
            ADXLogUtil.d(TAG, "Can't register a null adRenderer");
            return;
        }

        mAdRendererRegistry.registerAdRenderer(adRenderer);
    }

    public void destroy() {
        // The flag is set first. From then on, callbacks skip their metrics and failedAdNetwork
        // stops advancing.
        mIsDestroyed = true;
        // With the reference cleared, any later loadAd returns early through getContextOrDestroy.
        mContext.clear();

        if (mNativeAdapter != null) {
            mNativeAdapter.stopLoading();
            mNativeAdapter = null;
        }

        if(mMediationNativeAd != null) {
            mMediationNativeAd.destroy();
            mMediationNativeAd = null;
        }

        if(mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }

        mNativeNetworkListener = EMPTY_NETWORK_LISTENER;
    }

    /**
     * local Extras
     */
    public void setLocalExtras(Map<String, Object> localExtras) {
        if (localExtras == null) {
            mLocalExtras = new TreeMap<String, Object>();
        } else {
            // The map is copied, so later changes by the caller are not seen. A null argument
            // gives an empty map.
            mLocalExtras = new TreeMap<String, Object>(localExtras);
        }
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     *  Load Mediation
     */
    public void loadAd(Integer width) {
        // A collected context destroys this object and nothing is requested.
        if (getContextOrDestroy() == null) {
            return;
        }

        // The MNativeAd is created once and reused. Each call replaces its listener, so only the
        // latest loadAd's callbacks are active.
        if(mMediationNativeAd == null) {
            mMediationNativeAd = new MNativeAd(getContextOrDestroy(), null);
        }

        mMediationNativeAd.setSlotId(mAdUnitId);
        mMediationNativeAd.setAdListener(new MNativeAd.AdListener() {
            @Override
            public void onAdLoaded(NativeAdView adView) {
                // The ad view is wrapped in AdxNativeCustomEvent to obtain a BaseNativeAd the
                // renderer registry can match. The resulting NativeAd gets null MediationData, and
                // no fill metric is sent.
                Context context = getContextOrDestroy();
                if(context == null) {
                    // We've been destroyed
                    mNativeNetworkListener.onNativeFail();
                    return;
                }

                AdxNativeCustomEvent customEvent = new AdxNativeCustomEvent(context, adView);
                BaseNativeAd baseNativeAd = customEvent.getBaseNativeAd();
                AdxAdRenderer adRenderer = mAdRendererRegistry.getRendererForAd(baseNativeAd);
                Log.d(TAG, "onNativeAdLoaded - renderer : " + adRenderer);
                // Without a matching renderer the whole load fails here rather than moving to the
                // next entry.
                if (adRenderer == null) {
                    mNativeNetworkListener.onNativeFail();
                    return;
                }

                mNativeAd = new NativeAd(context, mAdUnitId, baseNativeAd, adRenderer, null);
                mNativeNetworkListener.onNativeLoad(mNativeAd);
                ADXLogUtil.d(TAG, "onNativeLoad...");
            }

            @Override
            public void onMediationLoaded(ArrayList<MediationData> mediationDataArrayList, MediationSettings mediationSettings) {
                // A waterfall of 3 entries gives mAdTotalSize 3, with indices 0 to 2 tried from 0.
                // A null or empty list fails immediately.
                mMediationData = mediationDataArrayList;

                if (mMediationData != null && mMediationData.size() > 0) {
                    mAdIdx = 0;
                    mAdTotalSize = mMediationData.size();
                    loadAdNetwork(mAdIdx);
                } else {
                    ADXLogUtil.d(TAG, "Mediation data is null!");
                    if(mNativeNetworkListener != null) {
                        mNativeNetworkListener.onNativeFail();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed bid-response entry moves on to the next waterfall entry.
                if (mMediationData != null && mAdIdx < mAdTotalSize
                        && !TextUtils.isEmpty(mMediationData.get(mAdIdx).getBidResponse())) {
                    if (!mIsDestroyed) {
                        ReportUtil.sendMetric(mMediationData.get(mAdIdx), "native", "nofill");
                    }
                    failedAdNetwork();
                    return;
                }
                // Reached when no waterfall has arrived yet, or when the current entry has no bid
                // response. In both cases the load fails without trying further entries.
                mNativeNetworkListener.onNativeFail();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShown() {

            }
        });
        // The list is cleared before the request, so a failure that arrives ahead of
        // onMediationLoaded is not matched against an earlier waterfall.
        mMediationData = null;
        mMediationNativeAd.loadAd();
    }

    /**
     * Returns the context, or null after also destroying this object, so a caller that gets null
     * only needs to stop.
     */
    Context getContextOrDestroy() {
        final Context context = mContext.get();
        if (context == null) {
            destroy();
        }
        return context;
    }

    /**
     *  Ad Network Loading
     */
    private void loadAdNetwork(final int im) {
        // Tries the entry at index im. Bid-response entries return right after the hand-off, with
        // no adapter and no attempt metric. Everything else runs inside the try, so any exception
        // counts as nofill and moves to the next entry.
        MediationData mediationData = null;
        String className = null;
        try {
            mediationData = mMediationData.get(im);

            if (!TextUtils.isEmpty(mediationData.getBidResponse())) {
                parsingBidResponse(mediationData);
                return;
            }

            className = mediationData.getCustomEventName();

            final MediationData finalMediationData = mediationData;
            NativeCustomEvent.CustomEventNativeListener customEventNativeListener = new NativeCustomEvent.CustomEventNativeListener() {
                @Override
                public void onNativeAdLoaded(final BaseNativeAd baseNativeAd) {
                    ADXLogUtil.d(TAG, "onNativeAdLoaded : " + baseNativeAd);

                    // The field is cleared because this adapter has finished, so a later destroy()
                    // or entry has nothing of it to stop.
                    mNativeAdapter = null;
                    Context context = getContextOrDestroy();
                    if(context == null) {
                        // We've been destroyed
                        if (!mIsDestroyed) {
                            ReportUtil.sendMetric(finalMediationData, "native", "nofill");
                        }
                        failedAdNetwork();
                        return;
                    }

                    AdxAdRenderer adRenderer = mAdRendererRegistry.getRendererForAd(baseNativeAd);
                    ADXLogUtil.d(TAG, "onNativeAdLoaded - renderer : " + adRenderer);
                    if (adRenderer == null) {
                        if (!mIsDestroyed) {
                            ReportUtil.sendMetric(finalMediationData, "native", "nofill");
                        }
                        failedAdNetwork();
                        return;
                    }

                    // Unlike onAdLoaded, the NativeAd keeps the entry, and a fill metric follows
                    // the delivery.
                    mNativeAd = new NativeAd(context, mAdUnitId, baseNativeAd, adRenderer, finalMediationData);
                    mNativeNetworkListener.onNativeLoad(mNativeAd);
                    if (!mIsDestroyed) {
                        ReportUtil.sendMetric(finalMediationData, "native", "fill");
                    }
                }

                @Override
                public void onNativeAdFailed() {
                    if (!mIsDestroyed) {
                        ReportUtil.sendMetric(finalMediationData, "native", "nofill");
                    }
                    mNativeAdapter = null;
                    failedAdNetwork();
                }
            };

            // An adapter still running from an earlier entry or loadAd is stopped before the field
            // is replaced.
            if (mNativeAdapter != null) {
                mNativeAdapter.stopLoading();
            }

            mNativeAdapter = new NativeCustomEventAdapter(customEventNativeListener);

            mLocalExtras.put("AdUnitId", mAdUnitId);
            // The raw Map returned by convertJsonToMap is used as Map<String, String>.
            Map<String, String> serverExtras = convertJsonToMap(mediationData);

            mNativeAdapter.loadNative(getContextOrDestroy(),
                    mediationData.getCustomEventName(), mLocalExtras, serverExtras);

            // The attempt metric is sent only after loadNative returns without throwing. A throw
            // skips it and reports nofill instead.
            if (!mIsDestroyed) {
                ReportUtil.sendMetric(mediationData, "native", "attempt");
            }
        } catch (Exception e) {
            ADXLogUtil.d(TAG, "Exception : " + className + ", AD index : " + im);
            e.printStackTrace();

            if (!mIsDestroyed) {
                ReportUtil.sendMetric(mediationData, "native", "nofill");
            }
            failedAdNetwork();
        }
    }

    /**
     * Does nothing after destroy(), so late failures neither load more entries nor notify.
     */
    private void failedAdNetwork() {
        if (mIsDestroyed) {
            return;
        }

        // With 3 entries, a failure at index 1 loads index 2. A failure at index 2 finds 3 < 3
        // false and reports onNativeFail. Synchronous failures recurse through here at most once
        // per remaining entry.
        if (mAdIdx + 1 < mAdTotalSize) {
            ++mAdIdx;
            loadAdNetwork(mAdIdx);
            return;
        }

        if (mNativeNetworkListener != null) {
            mNativeNetworkListener.onNativeFail();
        }
    }

    /**
     * Maps each top-level key of the entry's customEventParams to getString of its value. On an
     * error the stack trace is printed and the entries read so far are returned, none if the JSON
     * itself fails to parse. The result is never null.
     */
    public Map convertJsonToMap(MediationData mediationData){
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(mediationData.getCustomEventParams());

            Iterator<String> keys = jsonObj.keys();
            while(keys.hasNext()){
                String key = keys.next();
                String value = jsonObj.getString(key);
                map.put(key, value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    protected void parsingBidResponse(final MediationData mediationData) {
        // The raw bid response is logged only when SDK logging is enabled.
        if (MediationSDK.getInstance().getConfiguration().isSdkLog()) {
            ADXLogUtil.d(TAG, "parsingBidResponse : " + mediationData.getBidResponse());
        }

        // The entry is resolved by the MNativeAd whose listener was set in loadAd. A failure while
        // this entry is still at mAdIdx moves on to the next one.
        if (mMediationNativeAd != null) {
            mMediationNativeAd.parsingBidResponse(mediationData);
        }
    }
}
