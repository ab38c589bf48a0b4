package com.ixravex.melvora.activity.adapter;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.model.PictureDownload;

/**
 * The older picture download list: the current picture download adapter (header, pictures,
 * loading footer) with the older click listeners.
 */
public class PictureDownloadAdapter extends LockerPictureDownloadAdapter {

    public PictureDownloadAdapter() {
        app = BaseApp_.getInstance();
    }

    public void setOnDownloadClickListener(final ItemClickListener<PictureDownload> listener) {
        setOnSaveClickListener(picture -> listener.onItemClick(new PictureDownload(picture)));
    }

    public void setOnItemClickListener(final ItemClickListener<PictureDownload> listener) {
        setOnMoveClickListener(picture -> listener.onItemClick(new PictureDownload(picture)));
    }
}
