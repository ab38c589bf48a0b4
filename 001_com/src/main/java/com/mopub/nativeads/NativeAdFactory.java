/*
 * Keeps process-wide, per-placement MoPub native ads and their ViewBinders, all in static state.
 * preloadAd requests an ad when none is cached or in flight and stores it in a TtlHashMap built
 * with a 60-minute setting. loadAd also marks the placement as loading, so the result is broadcast
 * to every registered NativeAdListener. getNativeAdView renders a cached ad, removes it from the
 * cache and starts a new preload. init must run before any request, and setViewBinder must run
 * before renderers are built, because each renderer reads the binder when it is constructed.
 */
package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.talralin.base.TtlHashMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class NativeAdFactory {
    /**
     * Used by every MoPubNative request; stays null until init is called.
     */
    private static Context mContext;
    private static HashMap<String, ViewBinder> mViewBinderMap = new HashMap<>();
    /**
     * A null from get is read as "no cached ad" by preloadAd, loadAd and getNativeAdView.
     */
    private static TtlHashMap<String, NativeAd> mNativeAdMap = new TtlHashMap<>(TimeUnit.MINUTES, 60L);
    private static Set<NativeAdListener> mSetListener = new HashSet<>();
    /**
     * Loading means a loadAd caller is waiting for a broadcast; preloading means a request is in
     * flight. A missing entry reads as false.
     */
    private static HashMap<String, Boolean> mLoadingMap = new HashMap<>();
    private static HashMap<String, Boolean> mPreloadingMap = new HashMap<>();
    private static Handler mHandler = new Handler();

    public static void init(Context context) {
        mContext = context;
    }

    public static void addListener(final NativeAdListener nativeListener) {
        mSetListener.add(nativeListener);
    }

    public static void removeListener(final NativeAdListener nativeListener) {
        // Removal is posted, so it runs after the current message. A listener can then unregister
        // from inside onSuccess or onFailure without changing mSetListener while the fire methods
        // iterate it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSetListener.remove(nativeListener);
            }
        });
    }

    public static MoPubRecyclerAdapter getMoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter adapter, String placementId, MoPubNativeAdPositioning.MoPubClientPositioning clientPositioning) {
        MoPubRecyclerAdapter moPubRecyclerAdapter = new MoPubRecyclerAdapter(activity, adapter, clientPositioning);
        // Both renderers share one binder. If setViewBinder was not called for this placement,
        // they receive null.
        moPubRecyclerAdapter.registerAdRenderer(new MoPubStaticNativeAdRenderer(getViewBinder(placementId)));
        moPubRecyclerAdapter.registerAdRenderer(new GooglePlayServicesAdRenderer(getViewBinder(placementId)));

        return moPubRecyclerAdapter;
    }

    public static MoPubRecyclerAdapter getMoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter adapter, String placementId) {
        // Same as the overload above, but ad slots come from MoPub's server positioning.
        MoPubRecyclerAdapter moPubRecyclerAdapter = new MoPubRecyclerAdapter(activity, adapter, new MoPubNativeAdPositioning.MoPubServerPositioning());
        moPubRecyclerAdapter.registerAdRenderer(new MoPubStaticNativeAdRenderer(getViewBinder(placementId)));
        moPubRecyclerAdapter.registerAdRenderer(new GooglePlayServicesAdRenderer(getViewBinder(placementId)));

        return moPubRecyclerAdapter;
    }

    public static MoPubAdAdapter getMoPubAdAdapter(Activity activity, Adapter adapter, String placementId, MoPubNativeAdPositioning.MoPubClientPositioning clientPositioning) {
        MoPubAdAdapter moPubRecyclerAdapter = new MoPubAdAdapter(activity, adapter, clientPositioning);
        moPubRecyclerAdapter.registerAdRenderer(new MoPubStaticNativeAdRenderer(getViewBinder(placementId)));
        moPubRecyclerAdapter.registerAdRenderer(new GooglePlayServicesAdRenderer(getViewBinder(placementId)));

        return moPubRecyclerAdapter;
    }

    public static MoPubAdAdapter getMoPubAdAdapter(Activity activity, Adapter adapter, String placementId) {
        MoPubAdAdapter moPubRecyclerAdapter = new MoPubAdAdapter(activity, adapter, new MoPubNativeAdPositioning.MoPubServerPositioning());
        moPubRecyclerAdapter.registerAdRenderer(new MoPubStaticNativeAdRenderer(getViewBinder(placementId)));
        moPubRecyclerAdapter.registerAdRenderer(new GooglePlayServicesAdRenderer(getViewBinder(placementId)));

        return moPubRecyclerAdapter;
    }

    public static void preloadAd(final String placementId) {
        // Returns without a request when an ad is already cached or a request for this placement
        // is in flight.
        if(mNativeAdMap.get(placementId) == null && !isPreloading(placementId)) {
            setIsPreloading(placementId, true);

            MoPubNative nativeAd = new MoPubNative(mContext, placementId, new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad (NativeAd nativeAd) {
                    setIsPreloading(placementId, false);
                    mNativeAdMap.put(placementId, nativeAd);

                    // A broadcast happens only when loadAd is waiting; a plain preload fills the
                    // cache silently.
                    if(isLoading(placementId)) {
                        setIsLoading(placementId, false);
                        fireOnSuccess(placementId, nativeAd);
                    }
                }

                @Override
                public void onNativeFail(NativeErrorCode errorCode) {
                    setIsPreloading(placementId, false);

                    // Nothing is cached on failure, so the next preloadAd or loadAd starts a new
                    // request.
                    if(isLoading(placementId)) {
                        setIsLoading(placementId, false);
                        fireOnFailure(placementId);
                    }
                }
            });

            nativeAd.registerAdRenderer(new MoPubStaticNativeAdRenderer(getViewBinder(placementId)));
            nativeAd.registerAdRenderer(new GooglePlayServicesAdRenderer(getViewBinder(placementId)));
            nativeAd.makeRequest(new RequestParameters.Builder().build());
        }
    }

    public static void loadAd(final String placementId) {
        // A cached ad is broadcast synchronously, within this call, and stays cached until
        // getNativeAdView removes it.
        if(mNativeAdMap.get(placementId) != null) {
            fireOnSuccess(placementId, mNativeAdMap.get(placementId));
        } else if(!isLoading(placementId)) {
            setIsLoading(placementId, true);
            preloadAd(placementId);
        }
    }

    public static NativeAd getNativeAd(String placementId) {
        return mNativeAdMap.get(placementId);
    }

    public static ViewBinder setViewBinder(String placementId, ViewBinder viewBinder) {
        // Returns the binder previously stored for this placement, or null.
        return mViewBinderMap.put(placementId, viewBinder);
    }

    public static ViewBinder getViewBinder(String placementId) {
        return mViewBinderMap.get(placementId);
    }

    public static View getNativeAdView(final Context context, final String placementId, ViewGroup parent, final NativeAd.MoPubNativeEventListener listener) {
        View view = null;

        // Returns null when either the cached ad or the binder is missing.
        if(getNativeAd(placementId) != null && getViewBinder(placementId) != null) {
            NativeAd nativeAd = getNativeAd(placementId);
            ViewBinder viewBinder = getViewBinder(placementId);

            try {
                AdapterHelper helper = new AdapterHelper(context, 0, 2);
                view = helper.getAdView(null, parent, nativeAd, viewBinder);
            } catch (Exception e) {
                // If building or rendering throws, view is still null. The ad stays cached and no
                // preload starts.
                return view;
            }
            // Replaces any earlier event listener on this ad. A null listener means impressions
            // and clicks are ignored.
            nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                @Override
                public void onImpression(View view) {
                    if(listener != null ) {
                        listener.onImpression(view);
                    }
                }

                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onClick(view);
                    }
                }
            });

            // A cached ad is shown only once; fetch a fresh one for the next request.
            mNativeAdMap.remove(placementId);
            // With the entry just removed, the cache check passes and a request starts unless one
            // is in flight. It is not marked loading, so its result is cached without a broadcast.
            preloadAd(placementId);
        }

        return view;
    }

    private static void fireOnSuccess(String placementId, NativeAd nativeAd) {
        try {
            // A listener that throws ends the loop, so the listeners after it in HashSet order
            // miss this event.
            for(NativeAdListener listener : mSetListener) {
                listener.onSuccess(placementId, nativeAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void fireOnFailure(String placementId) {
        try {
            for(NativeAdListener listener : mSetListener) {
                listener.onFailure(placementId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A placement never seen reads as not loading.
     */
    private static boolean isLoading(String placementId) {
        Boolean isLoading = mLoadingMap.get(placementId);
        return isLoading != null ? isLoading.booleanValue() : false;
    }

    private static void setIsLoading(String placementId, boolean isLoading) {
        mLoadingMap.put(placementId, isLoading);
    }

    private static boolean isPreloading(String placementId) {
        Boolean isPreloading = mPreloadingMap.get(placementId);
        return isPreloading != null ? isPreloading.booleanValue() : false;
    }

    private static void setIsPreloading(String placementId, boolean isPreloading) {
        mPreloadingMap.put(placementId, isPreloading);
    }

    /**
     * onSuccess may fire synchronously inside loadAd for a cached ad, or later from the MoPub load
     * callback.
     */
    public interface NativeAdListener {
        public void onSuccess(String placementId, NativeAd nativeAd);
        public void onFailure(String placementId);
    }
}
