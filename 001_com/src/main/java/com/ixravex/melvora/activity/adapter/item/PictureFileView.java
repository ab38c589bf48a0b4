/*
 * Shows one picture file as a cropped, rounded thumbnail with a GIF badge and a check mark. The
 * Glide crop, 5 dp corner and cross-fade options are built once in init and reused by each bind,
 * so init must run first. bind sets the image, the badge and the check from the item every time,
 * so a reused view shows no leftover state.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.GlideApp;
import com.ixravex.melvora.model.PictureFile;
import com.ixravex.melvora.util.DisplayUtil;

public class PictureFileView extends ConstraintLayout {
    ImageView image;

    SimpleDraweeView check;

    SimpleDraweeView gif;

    private MultiTransformation<Bitmap> transformation;

    private TransitionOptions<DrawableTransitionOptions, Drawable> transition;

    void init() {
        // Cropping comes first so the rounded corners follow the final cropped bounds.
        transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DisplayUtil.dpToPx(getResources(), 5)));
        transition = new DrawableTransitionOptions().crossFade();
    }

    public PictureFileView(Context context) {
        super(context);
    }

    public void bind(PictureFile item) {
        GlideApp.with(getContext())
                .load(Uri.parse(item.getThumbUri()))
                .placeholder(R.drawable.picture_file_list_item_bg)
                .error(R.drawable.picture_file_list_item_bg)
                .transition(transition)
                .transform(transformation)
                .into(image);
        // The badge visibility and the check drawable are reset on every bind, from isGif and
        // isSelected.
        gif.setVisibility(item.isGif() ? VISIBLE : GONE);
        check.setActualImageResource(item.isSelected() ? R.drawable.checkbox_p : R.drawable.checkbox_n);
    }
}
