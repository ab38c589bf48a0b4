package com.ixravex.melvora;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * Saves an image that PictureSelectActivity2 was asked to crop, showing the share received in its
 * progress dialog. A downloaded GIF is kept as it is; another image is cropped from the saved file.
 * A failed download counts as a failed image.
 */
public class ImageDownloadListener extends FileAsyncHttpResponseHandler {
    private final PictureSelectActivity2 activity;
    private final File file;
    private final boolean isGif;
    private final String format;

    public ImageDownloadListener(PictureSelectActivity2 activity, File file, boolean isGif, String format) {
        super(file);
        this.activity = activity;
        this.file = file;
        this.isGif = isGif;
        this.format = format;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        if (totalSize > 0) {
            activity.progressDialog.setMessage(String.format(format, (bytesWritten * 100 / totalSize) + "%"));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File response) {
        activity.progressDialog.dismiss();
        if (isGif) {
            activity.nextImage();
        } else {
            // The file is there now, so the same image goes on to the crop.
            activity.loadCurrentImage();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
        activity.progressDialog.dismiss();
        file.delete();
        activity.failCount++;
        activity.nextImage();
    }
}
