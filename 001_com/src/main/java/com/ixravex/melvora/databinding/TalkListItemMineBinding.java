/*
 * Binds the talk_list_item_mine layout to five typed child views under a ConstraintLayout root.
 * Compared with TalkListItemComBinding, it has no name, icon, bar, image, gif or link views, and
 * it adds a SimpleDraweeView with the id status. inflate builds the tree, and bind checks each
 * child before the object exists.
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

public final class TalkListItemMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SimpleDraweeView faceTalkIcon;

  @NonNull
  public final TextView message;

  @NonNull
  public final SimpleDraweeView status;

  @NonNull
  public final TextView time;

  /**
   * Takes the already-checked views from bind; the constructor itself does no validation.
   */
  private TalkListItemMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull SimpleDraweeView faceTalkIcon,
      @NonNull TextView message, @NonNull SimpleDraweeView status, @NonNull TextView time) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.faceTalkIcon = faceTalkIcon;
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
  public static TalkListItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkListItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root, not parent; attaching is
    // done by hand below when asked for.
    View root = inflater.inflate(R.layout.talk_list_item_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkListItemMineBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    // Lookups run in the order contentLayout, faceTalkIcon, message, status, time. When several
    // views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.faceTalkIcon;
      SimpleDraweeView faceTalkIcon = rootView.findViewById(id);
      if (faceTalkIcon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // status is declared as SimpleDraweeView, so the view with this id must be that type or a
      // subclass, or the assignment throws ClassCastException.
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

      // The root cast requires a ConstraintLayout at the top of the layout; any other root type
      // fails here, after all five lookups have passed.
      return new TalkListItemMineBinding((ConstraintLayout) rootView, contentLayout, faceTalkIcon,
          message, status, time);
    }
    // getResourceName turns the numeric id into a readable name for the message, such as
    // "<package>:id/status" when status is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
