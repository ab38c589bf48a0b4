/*
 * Binds the chat_member_select_list_item row layout, exposing five required children including an
 * AppCompatImageView named lock. The inflate overloads build the tree and hand it to bind. bind
 * resolves the ids in a fixed order, returns a holder with final references when all are present,
 * and otherwise throws naming the first absent one.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ChatMemberSelectListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nick;

  private ChatMemberSelectListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull SimpleDraweeView image, @NonNull AppCompatImageView lock, @NonNull TextView name,
      @NonNull TextView nick) {
    this.rootView = rootView;
    this.bar = bar;
    this.image = image;
    this.lock = lock;
    this.name = name;
    this.nick = nick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemberSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMemberSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row root layout params from parent while the row
    // root itself is returned and bound.
    View root = inflater.inflate(R.layout.chat_member_select_list_item, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMemberSelectListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock;
      // The result is cast to AppCompatImageView; a view of another type under this id throws
      // ClassCastException here.
      AppCompatImageView lock = rootView.findViewById(id);
      if (lock == null) {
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

      // Requires the row's root to be a ConstraintLayout, or this cast throws.
      return new ChatMemberSelectListItemBinding((ConstraintLayout) rootView, bar, image, lock, name,
          nick);
    }
    // The id of the first failed lookup remains in id. For example, if name is missing, the
    // message names the name id even if nick is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
