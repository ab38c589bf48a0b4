/*
 * Binds one row of the talk_config_room_list_item layout: a root ConstraintLayout with date,
 * message and name TextViews and icon and isMain SimpleDraweeViews. A row binding comes from
 * inflate, which loads the layout and calls bind, or from bind on a row view that already exists.
 * bind resolves the five IDs in order and throws with the resource name of the first one missing.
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

public final class TalkConfigRoomListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final SimpleDraweeView isMain;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  private TalkConfigRoomListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull SimpleDraweeView icon, @NonNull SimpleDraweeView isMain, @NonNull TextView message,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.isMain = isMain;
    this.message = message;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkConfigRoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkConfigRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling inflate(inflater, parent, false) gives the row layout params from parent without
    // adding it, leaving attachment to the caller; true adds it here instead.
    View root = inflater.inflate(R.layout.talk_config_room_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkConfigRoomListItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if date and icon exist but isMain does not,
    // the break leaves id at R.id.isMain and message and name are never searched.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = (SimpleDraweeView) rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.isMain;
      SimpleDraweeView isMain = (SimpleDraweeView) rootView.findViewById(R.id.isMain);
      if (isMain == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast requires a ConstraintLayout row
      // root, otherwise ClassCastException is thrown.
      return new TalkConfigRoomListItemBinding((ConstraintLayout) rootView, date, icon, isMain,
          message, name);
    }
    // Reports the first missing child by resource name, such as one ending in id/name, rather than
    // by its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
