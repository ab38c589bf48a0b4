/*
 * Loads one native ad into the home banner page. init registers a listener with the ad factory and
 * loads the unit once the ad manager finishes initialising. A result for this unit either adds the
 * ad view to the root layout or goes to fail. fail hands off to the pager's fail listener at most
 * once, posting the call to the layout's queue. Teardown unregisters the listener and destroys any
 * ad kept in nativeAd.
 */
package com.ixravex.melvora.fragment;

import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.manager.ADxManager;
import com.talralin.ads.nativeads.AdxNativeAdFactory;
import com.talralin.ads.nativeads.NativeAd;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Native ad page of the home banner pager. When no ad can be shown, the fail listener is told, so
 * the pager can drop this page.
 */
@EFragment(R.layout.main_banner_ad_fragment)
public class MainBannerAdFragment extends BaseFragment {
    private static final String AD_UNIT_ID = "YOUR_ADX_MAIN_BANNER_AD_UNIT_ID";

    public interface FailListener {
        void onFail();
    }

    @ViewById
    ViewGroup rootLayout;

    private FailListener failListener;
    /**
     * Kept only so that onDestroyView can destroy the ad.
     */
    private NativeAd nativeAd;

    private AdxNativeAdFactory.NativeAdListener adListener = new AdxNativeAdFactory.NativeAdListener() {
        @Override
        public void onSuccess(String unitId, NativeAd ad) {
            if (AD_UNIT_ID.equals(unitId)) {
                nativeAd = ad;
                // A null ad view is handled like onFailure and goes to fail.
                Optional.ofNullable(AdxNativeAdFactory.getNativeAdView(app, AD_UNIT_ID, rootLayout, null))
                        .executeIfPresent(rootLayout::addView)
                        .executeIfAbsent(MainBannerAdFragment.this::fail);
            }
        }

        @Override
        public void onFailure(String unitId) {
            if (AD_UNIT_ID.equals(unitId)) {
                fail();
            }
        }
    };

    public void setFailListener(FailListener failListener) {
        this.failListener = failListener;
    }

    @AfterViews
    void init() {
        AdxNativeAdFactory.addListener(adListener);
        ADxManager.requestADxInit(getLifecycleActivity(), () -> AdxNativeAdFactory.loadAd(AD_UNIT_ID));
    }

    @Override
    public void onDestroyView() {
        AdxNativeAdFactory.removeListener(adListener);
        // Skipped when no ad ever arrived.
        Optional.ofNullable(nativeAd).ifPresent(NativeAd::destroy);
        super.onDestroyView();
    }

    /**
     * Told once, after the pager's current update, because the listener changes the pager's pages.
     */
    private void fail() {
        FailListener listener = failListener;
        // Clearing the field first means a later call, for example a null view after an earlier
        // failure, finds null and does nothing.
        failListener = null;
        // post runs onFail on a later pass of the main loop, and rootLayout must still be bound
        // when fail is called.
        Optional.ofNullable(listener).ifPresent(it -> rootLayout.post(it::onFail));
    }
}
