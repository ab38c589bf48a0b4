// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): a native ad made of texts and image
// urls, as AdxNativeAdRenderer reads it.
package com.talralin.ads.nativeads;

public class SimpleNativeAd extends BaseNativeAd {

    private final String title;
    private final String text;
    private final String callToAction;
    private final String iconImageUrl;
    private final String mainImageUrl;
    private final String privacyInformationIconImageUrl;

    public SimpleNativeAd(String title, String text, String callToAction, String iconImageUrl,
                          String mainImageUrl, String privacyInformationIconImageUrl) {
        this.title = title;
        this.text = text;
        this.callToAction = callToAction;
        this.iconImageUrl = iconImageUrl;
        this.mainImageUrl = mainImageUrl;
        this.privacyInformationIconImageUrl = privacyInformationIconImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getPrivacyInformationIconImageUrl() {
        return privacyInformationIconImageUrl;
    }
}
