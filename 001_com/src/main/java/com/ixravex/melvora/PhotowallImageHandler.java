/*
 * Writes the picture into the given file. On success it passes the position, photo and downloaded
 * file to handleImage; on failure it shows the retry text instead.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.data.Photo;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/** Downloads a photo wall picture for saving or sharing (position as TalkImageDownloadPopup gave it). */
class PhotowallImageHandler extends FileAsyncHttpResponseHandler {

    private final BasePhotowallActivity activity;
    private final int position;
    private final Photo photo;

    PhotowallImageHandler(BasePhotowallActivity activity, int position, Photo photo, File file) {
        // The base handler writes the download into this file and passes it back to both
        // callbacks.
        super(file);
        this.activity = activity;
        this.position = position;
        this.photo = photo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File response) {
        // The position is passed on as it came from TalkImageDownloadPopup: 0 for save, 1 for
        // share.
        activity.handleImage(position, photo, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
        // Nothing here removes a partly written file.
        activity.handleText(activity.getString(R.string.retry_message));
    }
}
