// Stand-in for the MoPub SDK (com.mopub, closed, not served): a banner listener that ignores every
// event; callers override the ones they need.
package com.mopub.mobileads;

public class DefaultBannerAdListener implements MoPubView.BannerAdListener {

    @Override
    public void onBannerLoaded(MoPubView banner) {
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
    }
}
