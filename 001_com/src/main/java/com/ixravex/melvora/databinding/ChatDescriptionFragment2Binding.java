/*
 * Wraps the chat_description_fragment_2 layout, whose root is a ConstraintLayout, and keeps direct
 * references to its seven required child views so callers don't repeat findViewById lookups. Both
 * inflate overloads end in bind, which looks up each view once, throws if any is absent and builds
 * the holder. getRoot returns the top view for the host to display.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class ChatDescriptionFragment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final SimpleDraweeView imageEdit;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final EditText nickEdit;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ChatDescriptionFragment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complete, @NonNull SimpleDraweeView image,
      @NonNull SimpleDraweeView imageEdit, @NonNull LoadingView_ loading,
      @NonNull EditText nickEdit, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.complete = complete;
    this.image = image;
    this.imageEdit = imageEdit;
    this.loading = loading;
    this.nickEdit = nickEdit;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDescriptionFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument form
    // when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDescriptionFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the view; attaching is done by hand below. If attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.chat_description_fragment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDescriptionFragment2Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the first view that was
    // not found. Views are checked in this fixed order, and the ones after the first missing view
    // are not tried.
    missingId: {
      id = R.id.complete;
      // The local variable's type sets the expected class; if the view under this ID is of another
      // class, the assignment throws ClassCastException instead of taking the missing-view path.
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageEdit;
      SimpleDraweeView imageEdit = rootView.findViewById(id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nickEdit;
      EditText nickEdit = rootView.findViewById(id);
      if (nickEdit == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ChatDescriptionFragment2Binding((ConstraintLayout) rootView, complete, image,
          imageEdit, loading, nickEdit, subtitle, title);
    }
    // Turns the numeric ID into its full resource name, such as "com.ixravex.melvora:id/nickEdit",
    // so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message always names exactly one ID, the first one
    // missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
