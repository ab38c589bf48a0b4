/*
 * Row for a downloadable picture that shows its thumbnail and a formatted origin line, and passes
 * save and move taps on to listeners set by the owner. bind records the item so that the tap
 * handlers wired in LockerPictureDownloadView_ report the item currently shown.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.model.locker.LockerPictureDownload;

public class LockerPictureDownloadView extends ConstraintLayout {

    SimpleDraweeView image;
    TextView source;
    /**
     * Null until the first bind, so a tap before that passes null to the listener.
     */
    private LockerPictureDownload item;
    private OnItemClickListener<LockerPictureDownload> onMoveClickListener;
    private OnItemClickListener<LockerPictureDownload> onSaveClickListener;

    public LockerPictureDownloadView(Context context) {
        super(context);
    }

    public void setOnMoveClickListener(OnItemClickListener<LockerPictureDownload> onMoveClickListener) {
        this.onMoveClickListener = onMoveClickListener;
    }

    public void setOnSaveClickListener(OnItemClickListener<LockerPictureDownload> onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    public void bind(LockerPictureDownload item) {
        this.item = item;
        // The origin is put into the picture_download_origin_format string resource through
        // String.format.
        source.setText(String.format(getContext().getString(R.string.picture_download_origin_format), item.getOrigin()));
        image.setImageURI(item.getThumbUrl());
    }

    void save() {
        // With no listener set, the tap is silently ignored.
        Optional.ofNullable(onSaveClickListener).ifPresent(listener -> listener.onItemClick(item));
    }

    void move() {
        Optional.ofNullable(onMoveClickListener).ifPresent(listener -> listener.onItemClick(item));
    }
}
