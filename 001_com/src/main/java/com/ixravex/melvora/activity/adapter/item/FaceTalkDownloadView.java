/*
 * Renders one downloaded face talk clip. bind shows either an animated GIF or a still thumbnail,
 * the size text and a minutes:seconds duration, and keeps the item for the save and play actions.
 * Those actions pass the item to their listeners when the listeners are set.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.model.facetalk.FaceTalkDownload;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FaceTalkDownloadView extends ConstraintLayout {

    SimpleDraweeView image;
    TextView size;
    TextView duration;

    private OnItemClickListener<FaceTalkDownload> onPlayClickListener;
    private OnItemClickListener<FaceTalkDownload> onSaveClickListener;
    private FaceTalkDownload item;

    public FaceTalkDownloadView(Context context) {
        super(context);
    }

    public void setOnPlayClickListener(OnItemClickListener<FaceTalkDownload> onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    public void setOnSaveClickListener(OnItemClickListener<FaceTalkDownload> onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    public void bind(FaceTalkDownload item){
        this.item = item;

        // When GIF playback is on, a Fresco controller plays the animation automatically as soon
        // as it loads; otherwise only the thumbnail URI is set.
        if (item.isPlayGif()) {
            image.setController(
                    Fresco.newDraweeControllerBuilder()
                            .setUri(item.getGif())
                            .setAutoPlayAnimations(true)
                            .build());
        } else {
            image.setImageURI(item.getThumbnail());
        }
        size.setText(item.getSize());

        // A null or non-positive duration clears the text, so a value from an earlier bind does
        // not remain.
        Optional.ofNullable(item.getDuration())
                .filter(d -> d > 0)
                .map(d -> {
                    // Minutes are not wrapped into hours, and seconds are padded to two digits:
                    // 3,725,000 ms gives 62 min and 5 s, shown as 62:05, and 65,000 ms shows as
                    // 1:05.
                    long min = TimeUnit.MILLISECONDS.toMinutes(d);
                    long sec = TimeUnit.MILLISECONDS.toSeconds(d) % 60;
                    return String.format(Locale.getDefault(),"%d:%s",
                            min,
                            sec < 10 ? "0" + sec : sec);
                })
                .executeIfPresent(duration::setText)
                .executeIfAbsent(() -> duration.setText(""));
    }

    void save(){
        Optional.ofNullable(onSaveClickListener)
                .ifPresent(l -> l.onItemClick(item));
    }

    void play(){
        Optional.ofNullable(onPlayClickListener)
                .ifPresent(l -> l.onItemClick(item));
    }
}
