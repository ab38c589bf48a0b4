/*
 * Renders one face talk clip in a picker. bind sets the check icon and its background from the
 * item's selected or delete flag, depending on the mode. It loads the thumbnail with Glide using a
 * fit-center transform and a cross-fade, and writes a minutes:seconds duration. The Glide options
 * come from init, so init must run before the first bind.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.annimon.stream.Optional;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.GlideApp;
import com.ixravex.melvora.model.facetalk.FaceTalk;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FaceTalkSelectView extends ConstraintLayout {

    SimpleDraweeView check;
    View checkBg;
    ImageView image;
    TextView duration;

    /**
     * Built once in init and reused on every bind rather than recreated for each item.
     */
    private MultiTransformation<Bitmap> transformation;
    private TransitionOptions<DrawableTransitionOptions, Drawable> transition;

    public FaceTalkSelectView(Context context) {
        super(context);
    }

    void init() {
        transformation = new MultiTransformation<>(new FitCenter());
        transition = new DrawableTransitionOptions().crossFade();
    }

    public void bind(int mode, FaceTalk item) {
        // mode 0 shows the selection state, mode 1 the delete state
        switch (mode) {
            case 0:
                // In selection mode the background is hidden only for a selected item, so a
                // selected clip shows the checked icon with no background behind it.
                check.setActualImageResource(item.isSelected() ? R.drawable.checkbox_p : R.drawable.checkbox_n);
                checkBg.setVisibility(item.isSelected() ? GONE : VISIBLE);
                break;
            case 1:
                check.setActualImageResource(item.isDelete() ? R.drawable.checkbox_p : R.drawable.checkbox_n);
                checkBg.setVisibility(VISIBLE);
                break;
        }
        // Any mode other than 0 or 1 skips the switch and leaves the check views as a previous
        // bind set them; the thumbnail and duration are updated in every case.
        GlideApp
                .with(getContext())
                .load(item.getThumbnail())
                .transition(transition)
                .transform(transformation)
                .into(image);

        // A null or non-positive duration clears the text; 59,000 ms shows 0:59 and 600,000 ms
        // shows 10:00.
        Optional.ofNullable(item.getDuration())
                .filter(d -> d > 0)
                .map(d -> {
                    long min = TimeUnit.MILLISECONDS.toMinutes(d);
                    long sec = TimeUnit.MILLISECONDS.toSeconds(d) % 60;
                    return String.format(Locale.getDefault(),"%d:%s",
                            min,
                            sec < 10 ? "0" + sec : sec);
                })
                .executeIfPresent(duration::setText)
                .executeIfAbsent(() -> duration.setText(""));
    }
}
