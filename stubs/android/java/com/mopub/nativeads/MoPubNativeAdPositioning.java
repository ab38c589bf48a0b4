// Stand-in for the MoPub SDK (com.mopub, closed, not served): where ads go in a list: fixed by the app
// (client) or given by the server.
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {

    public static class MoPubClientPositioning {
    }

    public static class MoPubServerPositioning {
    }
}
