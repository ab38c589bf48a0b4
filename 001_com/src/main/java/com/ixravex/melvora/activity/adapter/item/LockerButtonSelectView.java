/*
 * Grid cell for a LockerButton image with a check box whose meaning depends on a mode: selection
 * (0) or deletion (1). init prepares Glide options once per view. bind sets the check state for
 * the mode and then loads the image from its path URI, center-cropped, then circle-cropped, with a
 * crossfade.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.GlideApp;
import com.ixravex.melvora.model.locker.LockerButton;

public class LockerButtonSelectView extends ConstraintLayout {
    public LockerButtonSelectView(Context context) {
        super(context);
    }

    ImageView image;
    SimpleDraweeView check;
    View checkBg;

    /**
     * Reused for every bind so the options are not rebuilt for each row.
     */
    private MultiTransformation<Bitmap> transformation;
    private TransitionOptions<DrawableTransitionOptions, Drawable> transition;

    /**
     * Must run before bind, because bind hands these fields to Glide; LockerButtonSelectView_
     * calls it right after finding the views.
     */
    void init() {
        transformation = new MultiTransformation<>(
                new CenterCrop(),
                new CircleCrop()
        );
        transition = new DrawableTransitionOptions().crossFade();
    }

    public void bind(int mode, LockerButton item) {
        // Any other mode leaves the check box and its background as they were, so a reused cell
        // would keep its earlier state.
        switch (mode) {
            // selection mode
            case 0:
                // Example: mode 0 with a selected item shows checkbox_p and hides checkBg; an
                // unselected item shows checkbox_n over a visible checkBg.
                check.setActualImageResource(item.isSelected() ? R.drawable.checkbox_p : R.drawable.checkbox_n);
                checkBg.setVisibility(item.isSelected() ? View.GONE : View.VISIBLE);
                break;
            // delete mode
            case 1:
                check.setActualImageResource(item.isDelete() ? R.drawable.checkbox_p : R.drawable.checkbox_n);
                // In delete mode the background always shows, whatever the delete flag is.
                checkBg.setVisibility(View.VISIBLE);
                break;
        }

        GlideApp.with(getContext())
                .load(item.getPathUri())
                .transition(transition)
                .transform(transformation)
                .into(image);
    }
}
