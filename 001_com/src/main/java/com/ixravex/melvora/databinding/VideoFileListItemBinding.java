/*
 * Holds the three child views of one video file list item: a check image, a duration label and an
 * image, all under a ConstraintLayout root. Whether the row is inflated here or handed in from
 * elsewhere, it goes through the same ordered lookup in bind. That lookup either returns a binding
 * with every field set or throws before any binding exists.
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

public final class VideoFileListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView check;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView image;

  private VideoFileListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView check, @NonNull TextView duration, @NonNull ImageView image) {
    this.rootView = rootView;
    this.check = check;
    this.duration = duration;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent for layout parameters but not attached, so the
    // returned view is the row itself and can be attached separately.
    View root = inflater.inflate(R.layout.video_file_list_item, parent, false);
    if (attachToParent) {
      // Attaching only on request lets a list adapter leave attachment to the list, which adds
      // rows itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFileListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in the order check, duration, image. If both duration and image are absent, the
    // error names duration, because the block is left at the first failure.
    missingId: {
      id = R.id.check;
      SimpleDraweeView check = rootView.findViewById(id);
      if (check == null) {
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new VideoFileListItemBinding((ConstraintLayout) rootView, check, duration, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
