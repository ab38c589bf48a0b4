/*
 * Binds the locker_ad layout, whose root is a ConstraintLayout, to typed fields for its text,
 * image and container children. Both inflate overloads build the tree and delegate to bind. bind
 * checks eight child IDs and either returns a complete binding or throws on the first absent one.
 * The root is held privately and returned by getRoot(), narrowed to ConstraintLayout.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class LockerAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView privacy;

  @NonNull
  public final ConstraintLayout sponsorLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after all eight lookups have returned non-null views.
   */
  private LockerAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull TextView arrow, @NonNull ImageView icon, @NonNull ImageView image,
      @NonNull ImageView privacy, @NonNull ConstraintLayout sponsorLayout, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.arrow = arrow;
    this.icon = icon;
    this.image = image;
    this.privacy = privacy;
    this.sponsorLayout = sponsorLayout;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not turned into LayoutParams until
    // something else adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachToRoot is false so the returned view is the
    // layout's own root, and attaching happens through addView.
    View root = inflater.inflate(R.layout.locker_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerAdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // Lookups run in the order action, arrow, icon, image, privacy, sponsorLayout, text, title,
      // and the first null decides which ID the exception names.
      id = R.id.action;
      // The result is cast to TextView, so a view of an incompatible class under this ID throws
      // ClassCastException instead of reaching the missing-view message.
      TextView action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.arrow;
      TextView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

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

      // The root itself is never looked up but cast here, so a tree rooted in another class fails
      // with ClassCastException only after all eight children were found.
      return new LockerAdBinding((ConstraintLayout) rootView, action, arrow, icon, image, privacy,
          sponsorLayout, text, title);
    }
    // For example, an absent privacy view yields a message ending in its package:id/privacy name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
