// Stand-in for the MoPub SDK (com.mopub, closed, not served): a banner slot that serves no ad;
// loadAd reports NO_FILL to the listener, so the screen's own no-ad path runs.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
    }

    private BannerAdListener bannerAdListener;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerAdListener = listener;
    }

    public void loadAd() {
        if (bannerAdListener != null) {
            bannerAdListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        }
    }

    public void destroy() {
        bannerAdListener = null;
        removeAllViews();
    }
}
