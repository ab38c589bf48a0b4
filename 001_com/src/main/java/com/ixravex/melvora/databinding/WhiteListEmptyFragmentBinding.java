/*
 * Wraps the white list empty fragment layout, finding three description labels, two images, a set
 * label and a title under a ConstraintLayout root. Each inflate path passes the inflated root to
 * bind, which looks up the seven children in order and stops at the first one missing. A returned
 * binding therefore has every field set, and its fields keep pointing at the same views for as
 * long as the instance lives.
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

public final class WhiteListEmptyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView des1;

  @NonNull
  public final TextView des2;

  @NonNull
  public final TextView des3;

  /**
   * image1 and image2 are separate ids, so the layout must provide both. A layout holding a single
   * image fails at whichever of the two ids it lacks, checked image1 first.
   */
  @NonNull
  public final SimpleDraweeView image1;

  @NonNull
  public final SimpleDraweeView image2;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView title;

  private WhiteListEmptyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView des1, @NonNull TextView des2, @NonNull TextView des3,
      @NonNull SimpleDraweeView image1, @NonNull SimpleDraweeView image2, @NonNull TextView set,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.des1 = des1;
    this.des2 = des2;
    this.des3 = des3;
    this.image1 = image1;
    this.image2 = image2;
    this.set = set;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteListEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteListEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that inflate returns this layout's root, which
    // bind needs, and not the parent.
    View root = inflater.inflate(R.layout.white_list_empty_fragment, parent, false);
    if (attachToParent) {
      // Attaching here happens only after inflation and before bind, so bind sees the same view
      // tree either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteListEmptyFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The checks follow des1, des2, des3, image1, image2, set, title. For instance, a layout
    // missing image2 and title reports image2, since it comes first in this sequence.
    missingId: {
      id = R.id.des1;
      TextView des1 = rootView.findViewById(id);
      if (des1 == null) {
        break missingId;
      }

      id = R.id.des2;
      TextView des2 = rootView.findViewById(id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.des3;
      TextView des3 = rootView.findViewById(id);
      if (des3 == null) {
        break missingId;
      }

      id = R.id.image1;
      SimpleDraweeView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      SimpleDraweeView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = rootView.findViewById(id);
      if (set == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Constructed only once every lookup has succeeded, so none of the seven public fields can
      // be null.
      return new WhiteListEmptyFragmentBinding((ConstraintLayout) rootView, des1, des2, des3,
          image1, image2, set, title);
    }
    // Only the break statements lead here, so id is always the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
