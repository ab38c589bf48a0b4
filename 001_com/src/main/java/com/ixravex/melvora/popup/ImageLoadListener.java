/*
 * Ties the visibility of TalkRoomInfoPopup's room image view to the image loader's result. A
 * failed load hides the view unless the popup is finishing, and a completed load shows it.
 */
package com.ixravex.melvora.popup;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * TalkRoomInfoPopup's room picture: hidden while the popup is open without one that could be
 * loaded.
 */
class ImageLoadListener extends SimpleImageLoadingListener {

    private final TalkRoomInfoPopup popup;

    ImageLoadListener(TalkRoomInfoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (!popup.isFinishing()) {
            // INVISIBLE rather than GONE, so the image view keeps its space in the layout.
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setVisibility(View.VISIBLE);
    }
}
