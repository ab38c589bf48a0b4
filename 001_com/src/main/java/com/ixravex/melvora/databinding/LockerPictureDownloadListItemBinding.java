/*
 * Binds the locker_picture_download_list_item layout. inflate loads it under an optional parent
 * and passes the root to bind. bind finds each child the class exposes and returns them, with the
 * ConstraintLayout root, in one holder whose fields never change. Lookups stop at the first absent
 * child and throw an exception naming its ID, so a partly bound object is never returned.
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

public final class LockerPictureDownloadListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers have only View methods on it unless they cast.
   */
  @NonNull
  public final View bar;

  /**
   * image, move and save all share the SimpleDraweeView type from the com.facebook.drawee package.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final SimpleDraweeView move;

  @NonNull
  public final SimpleDraweeView save;

  @NonNull
  public final TextView source;

  private LockerPictureDownloadListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bar, @NonNull SimpleDraweeView image, @NonNull SimpleDraweeView move,
      @NonNull SimpleDraweeView save, @NonNull TextView source) {
    this.rootView = rootView;
    this.bar = bar;
    this.image = image;
    this.move = move;
    this.save = save;
    this.source = source;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static LockerPictureDownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerPictureDownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below does the attaching. A true flag with a
    // null parent throws.
    View root = inflater.inflate(R.layout.locker_picture_download_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerPictureDownloadListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // The order is bar, image, move, save, source. If bar and image exist but move is absent, id
      // stays R.id.move and the message names move rather than a later view.
      id = R.id.bar;
      View bar = rootView.findViewById(R.id.bar);
      if (bar == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.move;
      SimpleDraweeView move = rootView.findViewById(R.id.move);
      if (move == null) {
        break missingId;
      }

      id = R.id.save;
      SimpleDraweeView save = rootView.findViewById(R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.source;
      // Assigning the findViewById result to a TextView variable throws ClassCastException if the
      // view with this ID is of another type.
      TextView source = rootView.findViewById(R.id.source);
      if (source == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LockerPictureDownloadListItemBinding((ConstraintLayout) rootView, bar, image, move,
          save, source);
    }
    // id always holds the ID whose lookup failed, because it is set before each findViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
