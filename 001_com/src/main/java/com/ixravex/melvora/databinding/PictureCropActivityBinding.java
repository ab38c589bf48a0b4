/*
 * Wraps the view tree of the picture_crop_activity layout and holds typed references to six of its
 * children, found by id. Both inflate overloads build the tree and hand it to bind. bind looks the
 * children up in a fixed order and creates the instance only when all are present; otherwise it
 * throws, naming the first absent id. Every reference is final and set once in the private
 * constructor.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.view.FixedCropImageView;
import com.ixravex.melvora.widget.LoadingView_;

public final class PictureCropActivityBinding implements ViewBinding {
  /**
   * Same object that bind received, kept as the ConstraintLayout it was cast to and returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView cancel;

  @NonNull
  public final SimpleDraweeView confirm;

  @NonNull
  public final TextView count;

  @NonNull
  public final FixedCropImageView image1;

  @NonNull
  public final FixedCropImageView image2;

  @NonNull
  public final LoadingView_ loading;

  private PictureCropActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView cancel, @NonNull SimpleDraweeView confirm, @NonNull TextView count,
      @NonNull FixedCropImageView image1, @NonNull FixedCropImageView image2,
      @NonNull LoadingView_ loading) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.count = count;
    this.image1 = image1;
    this.image2 = image2;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureCropActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params. Attaching
    // happens in the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.picture_crop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureCropActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The order is cancel, confirm, count, image1, image2, loading. If cancel and confirm exist
    // but count does not, id is R.id.count at the break and the message names count.
    missingId: {
      id = R.id.cancel;
      SimpleDraweeView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      SimpleDraweeView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.image1;
      FixedCropImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      FixedCropImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // six children were found.
      return new PictureCropActivityBinding((ConstraintLayout) rootView, cancel, confirm, count,
          image1, image2, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
