package com.ixravex.melvora.util;

/**
 * Told whether an update of the older screens worked.
 */
public interface ResultCallback {

    void onResult(boolean success);
}
