/*
 * Image-loader callback that toggles the target view's visibility by load outcome; other loading
 * events keep the library's empty defaults.
 */
package com.ixravex.melvora;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hides a picture of TalkUserRankingActivity that could not be loaded.
 */
class ThumbnailLoadingListener extends SimpleImageLoadingListener {

    private final TalkUserRankingActivity activity;

    ThumbnailLoadingListener(TalkUserRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // INVISIBLE, not GONE, so the row keeps its size when the picture fails.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Shown again on success, undoing an earlier failure's hiding on the same view.
        view.setVisibility(View.VISIBLE);
    }
}
