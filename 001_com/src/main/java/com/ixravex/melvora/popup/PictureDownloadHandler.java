/*
 * Writes a community picture download into the file given to the constructor. Both outcomes clear
 * the item's downloading flag, so the item can be tapped again. Success shows a saved toast;
 * failure deletes the partial file and shows a failed toast.
 */
package com.ixravex.melvora.popup;

import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.AlbumFileItem;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/** Saves a community picture into the picture folder; the item can be tapped again afterwards. */
class PictureDownloadHandler extends FileAsyncHttpResponseHandler {
    private final CommunityImageActivity activity;
    private final AlbumFileItem item;

    PictureDownloadHandler(CommunityImageActivity activity, File file, AlbumFileItem item) {
        super(file);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        item.setDownloading(false);
        Toast.makeText(activity.getApplicationContext(), R.string.community_image_saved, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        item.setDownloading(false);
        // The failure callback may pass a null file, hence the check before deleting.
        if (file != null) file.delete();
        Toast.makeText(activity.getApplicationContext(), R.string.community_image_failed, Toast.LENGTH_SHORT).show();
    }
}
