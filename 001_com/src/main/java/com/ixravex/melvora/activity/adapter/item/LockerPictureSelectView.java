/*
 * Grid cell for a LockerPicture with a mode-dependent check box and a GIF marker. init builds the
 * Glide options once: a center crop followed by rounded corners, plus a crossfade. bind sets the
 * check state for selection mode (0) or delete mode (1), loads the picture from its path URI, and
 * shows the GIF marker only for GIF items.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.GlideApp;
import com.ixravex.melvora.model.locker.LockerPicture;
import com.ixravex.melvora.util.DisplayUtil;

public class LockerPictureSelectView extends ConstraintLayout {
    public LockerPictureSelectView(Context context) {
        super(context);
    }

    ImageView image;
    SimpleDraweeView check;
    SimpleDraweeView gif;
    View checkBg;

    private MultiTransformation<Bitmap> transformation;
    private TransitionOptions<DrawableTransitionOptions, Drawable> transition;

    /**
     * Must run before bind, because bind passes these fields to Glide; LockerPictureSelectView_
     * calls it after finding the views.
     */
    void init() {
        transformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(DisplayUtil.dpToPx(getResources(), 5.0F))
        );
        transition = new DrawableTransitionOptions().crossFade();
    }

    public void bind(int mode, LockerPicture item) {
        // A mode other than 0 or 1 leaves the check views untouched, so a recycled cell keeps
        // whatever it showed before.
        switch (mode) {
            // selection mode
            case 0:
                // Example: in mode 0 a selected picture shows checkbox_p and hides checkBg; an
                // unselected one shows checkbox_n with checkBg visible.
                check.setActualImageResource(item.isSelected() ? R.drawable.checkbox_p : R.drawable.checkbox_n);
                checkBg.setVisibility(item.isSelected() ? View.GONE : View.VISIBLE);
                break;
            // delete mode
            case 1:
                check.setActualImageResource(item.isDelete() ? R.drawable.checkbox_p : R.drawable.checkbox_n);
                checkBg.setVisibility(View.VISIBLE);
                break;
        }

        GlideApp.with(getContext())
                .load(item.getPathUri())
                .transition(transition)
                .transform(transformation)
                .into(image);

        // Set on every bind, so a recycled cell loses a stale GIF marker.
        gif.setVisibility(item.isGif() ? View.VISIBLE : View.GONE);
    }
}
