// Stand-in for the MoPub SDK (com.mopub, closed, not served): why an ad did not load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    SERVER_ERROR,
    ADAPTER_CONFIGURATION_ERROR
}
