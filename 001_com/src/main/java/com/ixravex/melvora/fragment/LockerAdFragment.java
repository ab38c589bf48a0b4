/*
 * Shows one native ad on a lock screen page. After the views are bound, init registers a listener
 * with the ad factory and asks the ad manager to initialise before loading the unit. The listener
 * then either inserts the returned view into the root layout or reports failure through the fail
 * listener. The listener is unregistered on the first result for this unit or when the view is
 * destroyed, whichever comes first.
 */
package com.ixravex.melvora.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixravex.melvora.manager.ADxManager;
import com.talralin.ads.nativeads.AdxNativeAdFactory;
import com.talralin.ads.nativeads.NativeAd;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Lock screen page that holds one native ad. When no ad can be had, the fail listener lets the
 * pager drop the page.
 */
@EFragment
public class LockerAdFragment extends BaseFragment {
    private static final String AD_UNIT_ID = "YOUR_ADX_LOCKER_AD_UNIT_ID";

    @ViewById RelativeLayout rootLayout;

    private FailListener failListener;

    /**
     * Each callback carries a unit key, and only this fragment's key is acted on.
     */
    private final AdxNativeAdFactory.NativeAdListener listener = new AdxNativeAdFactory.NativeAdListener() {
        @Override
        public void onSuccess(String key, NativeAd nativeAd) {
            if (AD_UNIT_ID.equals(key)) {
                AdxNativeAdFactory.removeListener(this);
                View adView = AdxNativeAdFactory.getNativeAdView(app, AD_UNIT_ID, rootLayout, null);
                // The layout may be gone when a late ad arrives, and the child-count check keeps a
                // second ad view from being added.
                if (adView != null && rootLayout != null && rootLayout.getChildCount() == 0) {
                    rootLayout.addView(adView);
                }
            }
        }

        @Override
        public void onFailure(String key) {
            if (AD_UNIT_ID.equals(key)) {
                AdxNativeAdFactory.removeListener(this);
                // If no fail listener was set before the failure, nothing is reported.
                if (failListener != null) {
                    failListener.onFail();
                }
            }
        }
    };

    public interface FailListener {
        void onFail();
    }

    public void setFailListener(FailListener failListener) {
        this.failListener = failListener;
    }

    @AfterViews
    void init() {
        AdxNativeAdFactory.addListener(listener);
        ADxManager.requestADxInit(getActivity(), () -> AdxNativeAdFactory.loadAd(AD_UNIT_ID));
    }

    @Override
    public void onDestroyView() {
        // Unregistering before teardown stops later results from reaching this fragment once its
        // view is gone.
        AdxNativeAdFactory.removeListener(listener);
        super.onDestroyView();
    }
}
