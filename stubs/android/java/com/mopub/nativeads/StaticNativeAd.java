// Stand-in for the MoPub SDK (com.mopub, closed, not served): a native ad of texts and image
// addresses that an adapter fills; clicks and impressions go to the event listener, if one is set.
package com.mopub.nativeads;

import android.view.View;

/**
 * Holds the texts and image addresses an adapter sets; subclasses report impressions and clicks
 * through the notify methods, which reach the event listener only once one is set, and override
 * the empty view hooks.
 */
public abstract class StaticNativeAd {

    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    private String title;
    private String text;
    private String mainImageUrl;
    private String iconImageUrl;
    private String callToAction;
    private NativeEventListener nativeEventListener;

    public final String getTitle() {
        return title;
    }

    public final String getText() {
        return text;
    }

    public final String getMainImageUrl() {
        return mainImageUrl;
    }

    public final String getIconImageUrl() {
        return iconImageUrl;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public final void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setNativeEventListener(NativeEventListener nativeEventListener) {
        this.nativeEventListener = nativeEventListener;
    }

    protected final void notifyAdImpressed() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdImpressed();
        }
    }

    protected final void notifyAdClicked() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdClicked();
        }
    }

    public void prepare(View view) {
    }

    public void clear(View view) {
    }

    public void recordImpression(View view) {
    }

    public void destroy() {
    }
}
