/*
 * Shows a picture folder as a thumbnail with its name and picture count. Glide loads the thumbnail
 * from the item's URI string, crops it to fill and rounds the corners by 5 dp. It fades the image
 * in and shows a fixed background drawable while loading and on failure. init builds these options
 * once and each bind reuses them, so init must run before the first bind.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.GlideApp;
import com.ixravex.melvora.model.PictureDir;
import com.ixravex.melvora.util.DisplayUtil;

public class PictureDirView extends ConstraintLayout {
    ImageView image;

    TextView name;

    TextView count;

    private MultiTransformation<Bitmap> transformation;

    private TransitionOptions<DrawableTransitionOptions, Drawable> transition;

    void init() {
        // Center crop runs before the rounding, so the corners are cut on the edges of the cropped
        // image.
        transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DisplayUtil.dpToPx(getResources(), 5)));
        transition = new DrawableTransitionOptions().crossFade();
    }

    public PictureDirView(Context context) {
        super(context);
    }

    public void bind(PictureDir item) {
        GlideApp.with(getContext())
                .load(Uri.parse(item.getThumbUri()))
                .placeholder(R.drawable.picture_dir_list_item_bg)
                .error(R.drawable.picture_dir_list_item_bg)
                .transition(transition)
                .transform(transformation)
                .into(image);
        name.setText(item.getName());
        // Converted to a string because setText with a bare int would look up a string resource
        // with that id.
        count.setText(String.valueOf(item.getCount()));
    }
}
