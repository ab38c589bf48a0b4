/*
 * Holds one process-wide CacheStore_, created on the first call. The synchronized getter stops
 * concurrent first calls from making two, so all callers share one throttle time.
 */
package com.ixravex.melvora.util;

import android.content.Context;

public final class CacheStore_
    extends CacheStore
{

    private static CacheStore_ instance_;

    private CacheStore_() {
    }

    public static synchronized CacheStore_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new CacheStore_();
        }
        return instance_;
    }
}
