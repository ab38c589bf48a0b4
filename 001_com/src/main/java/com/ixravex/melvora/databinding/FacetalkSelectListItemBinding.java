/*
 * Binds the facetalk_select_list_item layout: a ConstraintLayout root with a check drawee view, a
 * checkBg view, a duration text and an ImageView named image. inflate creates the tree, optionally
 * adds it to a parent, and calls bind. bind looks up the four children in the order check,
 * checkBg, duration, image. It throws a NullPointerException naming the first one not found, so a
 * returned instance has all fields non-null.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class FacetalkSelectListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView check;

  @NonNull
  public final View checkBg;

  @NonNull
  public final TextView duration;

  /**
   * Typed as a plain ImageView, unlike the SimpleDraweeView image in
   * FacetalkDownloadListItemBinding.
   */
  @NonNull
  public final ImageView image;

  private FacetalkSelectListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView check, @NonNull View checkBg, @NonNull TextView duration,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.check = check;
    this.checkBg = checkBg;
    this.duration = duration;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetalkSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetalkSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies layout params only. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.facetalk_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetalkSelectListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out with id pointing at the missing view; falling past the end of
    // the block means failure.
    missingId: {
      id = R.id.check;
      SimpleDraweeView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkBg;
      View checkBg = rootView.findViewById(id);
      if (checkBg == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Raises a ClassCastException if the layout root is not a ConstraintLayout.
      return new FacetalkSelectListItemBinding((ConstraintLayout) rootView, check, checkBg,
          duration, image);
    }
    // getResourceName gives the full name, such as <package>:id/checkBg when that view is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
