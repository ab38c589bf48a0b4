/*
 * Binds one item of the picture_file_list_item layout, holding two SimpleDraweeView children,
 * check and gif, and an ImageView, image. inflate builds the item, and bind looks up check, gif
 * and image in that order. All three must exist, and the first absent one is named in the thrown
 * NullPointerException.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class PictureFileListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * check and gif share the SimpleDraweeView type, so swapping their ids in the layout would still
   * bind without error.
   */
  @NonNull
  public final SimpleDraweeView check;

  @NonNull
  public final SimpleDraweeView gif;

  @NonNull
  public final ImageView image;

  private PictureFileListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView check, @NonNull SimpleDraweeView gif, @NonNull ImageView image) {
    this.rootView = rootView;
    this.check = check;
    this.gif = gif;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root. With
    // attachToRoot true, inflate would return the parent instead, and bind would search and cast
    // the parent.
    View root = inflater.inflate(R.layout.picture_file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureFileListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.check;
      SimpleDraweeView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.gif;
      SimpleDraweeView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PictureFileListItemBinding((ConstraintLayout) rootView, check, gif, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
