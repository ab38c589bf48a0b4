/*
 * Returns a new PictureDownloadAdapter on every call; the context is not used.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public class PictureDownloadAdapterFactory {

    public static PictureDownloadAdapter getInstance(Context context) {
        return new PictureDownloadAdapter();
    }
}
