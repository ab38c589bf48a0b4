/*
 * Binds the talk_room_ad_ex layout, whose RelativeLayout root holds children with the same six ids
 * as TalkRoomAdBinding but partly different types: action is a Button and privacy is a
 * FrameLayout. inflate builds the tree and passes the root to bind. bind checks each child in
 * order and builds the object only when all six are found.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class TalkRoomAdExBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button, a TextView subclass; a TextView that is not a Button under this id fails
   * the cast in bind.
   */
  @NonNull
  public final Button action;

  @NonNull
  public final ImageView icon;

  /**
   * A FrameLayout rather than an ImageView, so code written against TalkRoomAdBinding.privacy
   * cannot use this field as an image.
   */
  @NonNull
  public final FrameLayout privacy;

  @NonNull
  public final ConstraintLayout sponsorLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private TalkRoomAdExBinding(@NonNull RelativeLayout rootView, @NonNull Button action,
      @NonNull ImageView icon, @NonNull FrameLayout privacy,
      @NonNull ConstraintLayout sponsorLayout, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.icon = icon;
    this.privacy = privacy;
    this.sponsorLayout = sponsorLayout;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkRoomAdExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkRoomAdExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; a non-null parent still
    // provides layout params for it.
    View root = inflater.inflate(R.layout.talk_room_ad_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkRoomAdExBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    // Lookups go action, icon, privacy, sponsorLayout, text, title. A wrong view type raises
    // ClassCastException at that lookup, while a missing view breaks out to the message below.
    missingId: {
      id = R.id.action;
      Button action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view with this id is not a FrameLayout, for example
      // the ImageView that TalkRoomAdBinding binds under the same id.
      id = R.id.privacy;
      FrameLayout privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.sponsorLayout;
      ConstraintLayout sponsorLayout = rootView.findViewById(id);
      if (sponsorLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six checks pass; the root cast then requires a RelativeLayout at
      // the top of the layout.
      return new TalkRoomAdExBinding((RelativeLayout) rootView, action, icon, privacy, sponsorLayout,
          text, title);
    }
    // Reports only the first missing view. If action and title are both absent, the message names
    // action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
