// Stand-in for the MoPub SDK (com.mopub, closed, not served): what a native-ad request asks for (nothing here).
package com.mopub.nativeads;

public class RequestParameters {

    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
