// Stand-in for the AD(X) ad SDK (com.talralin.ads, not served): one entry of the mediation
// waterfall that the ad server sends: the adapter class, its JSON parameters, or a bid response.
package com.talralin.ads.common;

public class MediationData {

    private final String customEventName;
    private final String customEventParams;
    private final String bidResponse;

    public MediationData(String customEventName, String customEventParams, String bidResponse) {
        this.customEventName = customEventName;
        this.customEventParams = customEventParams;
        this.bidResponse = bidResponse;
    }

    public String getCustomEventName() {
        return customEventName;
    }

    public String getCustomEventParams() {
        return customEventParams;
    }

    public String getBidResponse() {
        return bidResponse;
    }
}
