package com.ixravex.melvora;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * Saves a queued picture's download to its cache file; the screen then crops it from there. A
 * failed download counts as a failure and the queue moves on.
 */
public class ImageDownloadCallback extends FileAsyncHttpResponseHandler {
    private final PictureSelectActivity activity;

    public ImageDownloadCallback(PictureSelectActivity activity, File cachedFile) {
        super(cachedFile);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        activity.loadCurrentImage();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        if (file != null) file.delete();
        activity.failCount++;
        activity.advanceToNext();
    }
}
