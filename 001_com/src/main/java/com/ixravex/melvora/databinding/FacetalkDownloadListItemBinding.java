/*
 * Holds typed references to the views of the facetalk_download_list_item layout: a
 * ConstraintLayout root, a bar view, duration and size texts with their drawee icons, and image,
 * play and save drawee views. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each child by id in a fixed order, then either returns a fully populated instance or
 * throws, naming the first id it could not find. Instances come only from bind through the private
 * constructor, so every public field is non-null once an instance exists.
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

public final class FacetalkDownloadListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView duration;

  @NonNull
  public final SimpleDraweeView durationIcon;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final SimpleDraweeView play;

  @NonNull
  public final SimpleDraweeView save;

  @NonNull
  public final TextView size;

  @NonNull
  public final SimpleDraweeView sizeIcon;

  private FacetalkDownloadListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull TextView duration, @NonNull SimpleDraweeView durationIcon,
      @NonNull SimpleDraweeView image, @NonNull SimpleDraweeView play,
      @NonNull SimpleDraweeView save, @NonNull TextView size, @NonNull SimpleDraweeView sizeIcon) {
    this.rootView = rootView;
    this.bar = bar;
    this.duration = duration;
    this.durationIcon = durationIcon;
    this.image = image;
    this.play = play;
    this.save = save;
    this.size = size;
    this.sizeIcon = sizeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetalkDownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetalkDownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while attachment is left to the next
    // step. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.facetalk_download_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetalkDownloadListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id. Only a
    // full run reaches the return inside the block, so the code after it is the failure path.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationIcon;
      SimpleDraweeView durationIcon = rootView.findViewById(id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play;
      SimpleDraweeView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.save;
      SimpleDraweeView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.sizeIcon;
      SimpleDraweeView sizeIcon = rootView.findViewById(id);
      if (sizeIcon == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; any other root type
      // raises a ClassCastException here.
      return new FacetalkDownloadListItemBinding((ConstraintLayout) rootView, bar, duration,
          durationIcon, image, play, save, size, sizeIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form. If the play view is
    // absent, the message reads, for example, Missing required view with ID: <package>:id/play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
