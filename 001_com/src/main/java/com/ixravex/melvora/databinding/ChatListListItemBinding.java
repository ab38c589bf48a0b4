/*
 * Binds the chat_list_list_item layout: a root plus four required children (bar, count, image and
 * title). The inflate overloads build the view tree and delegate to bind. bind looks each child up
 * by id and either returns a fully populated holder or throws naming the first absent id.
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

/**
 * All fields are final and filled only by bind through the private constructor.
 */
public final class ChatListListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView count;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  private ChatListListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull TextView count, @NonNull SimpleDraweeView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.count = count;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply parent's layout params to the root. Attach stays
    // false so the root view is what gets returned and bound.
    View root = inflater.inflate(R.layout.chat_list_list_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bar;
      // Typed as a plain View, so any view with this id is accepted.
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails.
      return new ChatListListItemBinding((ConstraintLayout) rootView, bar, count, image, title);
    }
    // id holds whichever lookup broke out of the block; if count is missing, the message ends with
    // the resource name for count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
