// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): which views of a native-ad layout
// take the title, text, icon, media, privacy icon and call to action.
package com.talralin.ads.nativeads;

public class AdxViewBinder {

    public final int layoutId;
    public final int titleId;
    public final int textId;
    public final int callToActionId;
    public final int adChoiceContainerId;
    public final int mediaViewContainerId;
    public final int iconImageId;
    public final int advertiserNameId;

    private AdxViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        adChoiceContainerId = builder.adChoiceContainerId;
        mediaViewContainerId = builder.mediaViewContainerId;
        iconImageId = builder.iconImageId;
        // No layout of this app has an advertiser name view.
        advertiserNameId = 0;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int textId;
        private int callToActionId;
        private int adChoiceContainerId;
        private int mediaViewContainerId;
        private int iconImageId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder textId(int textId) {
            this.textId = textId;
            return this;
        }

        public Builder callToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        public Builder adChoiceContainerId(int adChoiceContainerId) {
            this.adChoiceContainerId = adChoiceContainerId;
            return this;
        }

        public Builder mediaViewContainerId(int mediaViewContainerId) {
            this.mediaViewContainerId = mediaViewContainerId;
            return this;
        }

        public Builder iconImageId(int iconImageId) {
            this.iconImageId = iconImageId;
            return this;
        }

        public AdxViewBinder build() {
            return new AdxViewBinder(this);
        }
    }
}
