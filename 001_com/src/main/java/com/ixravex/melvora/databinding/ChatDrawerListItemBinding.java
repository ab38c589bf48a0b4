/*
 * Wraps the chat_drawer_list_item layout, whose root is a ConstraintLayout, and holds its two
 * SimpleDraweeView and three TextView children. inflate builds the view tree and passes it to
 * bind. bind checks each required ID in turn and returns a holder only when all of them resolve,
 * so a caller can use every field without null checks.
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

public final class ChatDrawerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * icon and owner are both SimpleDraweeView and are told apart only by their IDs.
   */
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView me;

  @NonNull
  public final TextView name;

  @NonNull
  public final SimpleDraweeView owner;

  @NonNull
  public final TextView status;

  private ChatDrawerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView icon, @NonNull TextView me, @NonNull TextView name,
      @NonNull SimpleDraweeView owner, @NonNull TextView status) {
    this.rootView = rootView;
    this.icon = icon;
    this.me = me;
    this.name = name;
    this.owner = owner;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The caller chooses whether to attach, and
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDrawerListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always tracks the lookup being tried, so it identifies the missing view when a break
    // leaves the block.
    missingId: {
      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.me;
      TextView me = rootView.findViewById(id);
      if (me == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.owner;
      SimpleDraweeView owner = rootView.findViewById(id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ChatDrawerListItemBinding((ConstraintLayout) rootView, icon, me, name, owner,
          status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout that lacks any of the five IDs fails at bind
    // time instead of later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
