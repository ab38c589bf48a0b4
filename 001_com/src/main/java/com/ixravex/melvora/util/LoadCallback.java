package com.ixravex.melvora.util;

/**
 * Told when a request of the older screens has finished.
 */
public interface LoadCallback {

    void onLoaded(boolean success);
}
