/*
 * Binds the talk_room_ad layout, whose root is a RelativeLayout, to six children: a TextView
 * action, two ImageViews (icon and privacy), a ConstraintLayout sponsorLayout, and TextViews text
 * and title. inflate builds the tree and hands the root to bind. bind looks up each child in order
 * and throws, naming the first missing id, before building the object.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class TalkRoomAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView privacy;

  @NonNull
  public final ConstraintLayout sponsorLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Receives only views that bind has already found; no checks happen here.
   */
  private TalkRoomAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView action,
      @NonNull ImageView icon, @NonNull ImageView privacy,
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
  public static TalkRoomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkRoomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind works on this layout's root rather than on parent; addView
    // attaches it afterwards when requested.
    View root = inflater.inflate(R.layout.talk_room_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkRoomAdBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    missingId: {
      // action is typed as TextView, so any TextView subclass with this id passes the cast.
      id = R.id.action;
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // privacy is an ImageView here, while TalkRoomAdExBinding expects a FrameLayout under the
      // same id. A tree matching one binding can fail the other's cast.
      id = R.id.privacy;
      ImageView privacy = rootView.findViewById(id);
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

      // The root must be a RelativeLayout, not the ConstraintLayout used by the other list
      // bindings; another root type throws ClassCastException here.
      return new TalkRoomAdBinding((RelativeLayout) rootView, action, icon, privacy, sponsorLayout,
          text, title);
    }
    // getResourceName turns the int id into "<package>:id/<name>", so the message names, for
    // example, title when it is the only missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
