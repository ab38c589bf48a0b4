/*
 * Holds typed references to the children of the chat_profile_fragment layout: a background
 * container, a confirm label, two drawee images, and name and nick labels. Both inflate overloads
 * build the tree and hand its root to bind. bind looks up every child by id in a fixed order and
 * calls the private constructor only after all six are found, so each public field is final and
 * non-null. The object does nothing after that; callers read its fields and use getRoot for the
 * tree as a whole.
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

public final class ChatProfileFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so binding a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final SimpleDraweeView imageEdit;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nick;

  private ChatProfileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull TextView confirm, @NonNull SimpleDraweeView image,
      @NonNull SimpleDraweeView imageEdit, @NonNull TextView name, @NonNull TextView nick) {
    this.rootView = rootView;
    this.bg = bg;
    this.confirm = confirm;
    this.image = image;
    this.imageEdit = imageEdit;
    this.name = name;
    this.nick = nick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout parameters, while attaching is done by
    // addView below. When attachToParent is true, a null parent makes that call throw.
    View root = inflater.inflate(R.layout.chat_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatProfileFragmentBinding bind(@NonNull View rootView) {
    // Reports the first missing view by breaking out of the labelled block.
    int id;
    missingId: {
      id = R.id.bg;
      // A lookup searches rootView and its descendants. If a view with this id exists but has
      // another type, the assignment throws ClassCastException instead of reaching the missing-id
      // report.
      ConstraintLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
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

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = rootView.findViewById(id);
      if (nick == null) {
        break missingId;
      }

      return new ChatProfileFragmentBinding((ConstraintLayout) rootView, bg, confirm, image,
          imageEdit, name, nick);
    }
    // id still holds the lookup that failed, so if only nick is missing the message ends in
    // id/nick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
