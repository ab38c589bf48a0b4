/*
 * Holds typed references to the views of the chat_list_item_other layout so callers never repeat
 * id lookups. Either inflate overload inflates that layout and passes its root to bind. bind can
 * also be called on a view inflated elsewhere; it finds the seven required children by id and
 * wraps them with the root. Every field is set once in the private constructor. A missing child
 * makes bind throw instead of returning a partially filled object.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

/**
 * Immutable holder; instances come only from bind, since the constructor is private.
 */
public final class ChatListItemOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView time;

  private ChatListItemOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull TextView date, @NonNull SimpleDraweeView icon,
      @NonNull SimpleDraweeView image, @NonNull TextView message, @NonNull TextView nick,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.date = date;
    this.icon = icon;
    this.image = image;
    this.message = message;
    this.nick = nick;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the inflated root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the inflater build layout
    // params for the root from parent. The returned view stays the item root rather than parent.
    View root = inflater.inflate(R.layout.chat_list_item_other, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null, because it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemOtherBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = rootView.findViewById(id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException at this cast.
      return new ChatListItemOtherBinding((ConstraintLayout) rootView, contentLayout, date, icon,
          image, message, nick, time);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if date
    // is absent, the exception names a resource of the form package:id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
