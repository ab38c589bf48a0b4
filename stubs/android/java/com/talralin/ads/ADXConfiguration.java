// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): the app id and GDPR mode given to
// ADXSdk.initialize.
package com.talralin.ads;

public class ADXConfiguration {

    public enum GdprType {
        POPUP_LOCATION
    }

    private final String appId;
    private final GdprType gdprType;

    private ADXConfiguration(Builder builder) {
        this.appId = builder.appId;
        this.gdprType = builder.gdprType;
    }

    public static class Builder {
        private String appId;
        private GdprType gdprType;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setGdprType(GdprType gdprType) {
            this.gdprType = gdprType;
            return this;
        }

        public ADXConfiguration build() {
            return new ADXConfiguration(this);
        }
    }
}
