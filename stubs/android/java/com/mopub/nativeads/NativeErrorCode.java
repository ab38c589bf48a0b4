// Stand-in for the MoPub SDK (com.mopub, closed, not served): why a native ad did not load.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL,
    NATIVE_ADAPTER_CONFIGURATION_ERROR,
    IMAGE_DOWNLOAD_FAILURE
}
