/*
 * Shows one video directory row: a thumbnail loaded through GlideApp, the directory name and its
 * item count. Its view fields are filled from outside. init must run before bind, because bind
 * hands the transition and transformation fields to Glide.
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
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.GlideApp;
import com.ixravex.melvora.model.VideoDir;

public class VideoDirView extends ConstraintLayout {

    private MultiTransformation<Bitmap> transformation;
    private TransitionOptions<DrawableTransitionOptions, Drawable> transition;

    ImageView image;
    TextView name;
    TextView count;

    public VideoDirView(Context context) {
        super(context);
    }

    void init() {
        transformation = new MultiTransformation<>(new FitCenter());
        transition = new DrawableTransitionOptions().crossFade();
    }

    public void bind(VideoDir item) {
        GlideApp.with(getContext())
                .load(item.getThumbUri())
                .placeholder(R.drawable.picture_dir_list_item_bg)
                .error(R.drawable.picture_dir_list_item_bg)
                .transition(transition)
                .transform(transformation)
                .into(image);
        name.setText(item.getName());
        // String.valueOf is needed because TextView.setText(int) would treat the count as a string
        // resource id; a count of 12 is shown as the text "12".
        count.setText(String.valueOf(item.getCount()));
    }

}
