/*
 * Wraps the chat_list_item_mine layout, a ConstraintLayout root with six required children: a
 * FrameLayout container, two SimpleDraweeViews and three TextViews. inflate builds the tree and
 * passes it to bind. bind resolves the children in field order and returns the holder only when
 * all six are present with the expected classes.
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

public final class ChatListItemMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout child of the root; only the view with this ID is checked, not what it contains.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView message;

  /**
   * status is a SimpleDraweeView, not a TextView, so it displays an image.
   */
  @NonNull
  public final SimpleDraweeView status;

  @NonNull
  public final TextView time;

  private ChatListItemMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull TextView date, @NonNull SimpleDraweeView image,
      @NonNull TextView message, @NonNull SimpleDraweeView status, @NonNull TextView time) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.date = date;
    this.image = image;
    this.message = message;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attachment is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_list_item_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemMineBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the six lookups, so it names the first view that comes back
    // null.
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

      id = R.id.status;
      SimpleDraweeView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ChatListItemMineBinding((ConstraintLayout) rootView, contentLayout, date, image,
          message, status, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled holder, so every public field is non-null
    // whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
