/*
 * Shows one selectable video file tile: its duration text, a thumbnail loaded through GlideApp,
 * and a checkbox image. The view fields are assigned from outside. init must run before bind,
 * because bind passes the transition and transformation fields to Glide.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.GlideApp;
import com.ixravex.melvora.model.VideoFile;

public class VideoFileView extends ConstraintLayout {

    private MultiTransformation<Bitmap> transformation;
    private TransitionOptions<DrawableTransitionOptions, Drawable> transition;

    ImageView image;
    TextView duration;
    SimpleDraweeView check;

    public VideoFileView(Context context) {
        super(context);
    }

    void init() {
        transformation = new MultiTransformation<>(new FitCenter());
        // The cross-fade transition and fit-center transform are built once here and reused by
        // later bind calls instead of being rebuilt for each row.
        transition = new DrawableTransitionOptions().crossFade();
    }

    public void bind(VideoFile item) {
        duration.setText(item.getDuration());
        GlideApp.with(getContext())
                .load(item.getThumbUri())
                .placeholder(R.drawable.picture_file_list_item_bg)
                .error(R.drawable.picture_file_list_item_bg)
                .transition(transition)
                .transform(transformation)
                .into(image);
        // Selected items get the checkbox_p image and others get checkbox_n; both branches set a
        // resource, so rebinding a recycled tile overwrites its previous check state.
        check.setActualImageResource(item.isSelected() ? R.drawable.checkbox_p : R.drawable.checkbox_n);
    }

}
