/*
 * Binds the locker_ad_ex layout to typed fields, following the same inflate-then-bind path as the
 * other bindings with a ConstraintLayout root. Its field names match LockerAdBinding, but action
 * is a Button and image and privacy are FrameLayout containers rather than ImageViews. Callers
 * therefore treat those two as parents for child views, not as image targets. bind checks eight
 * IDs in order and throws on the first one missing.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class LockerAdExBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final ImageView icon;

  /**
   * A FrameLayout, not an ImageView, so content goes in as child views rather than through image
   * setters.
   */
  @NonNull
  public final FrameLayout image;

  @NonNull
  public final FrameLayout privacy;

  @NonNull
  public final ConstraintLayout sponsorLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and only once every child lookup has returned non-null.
   */
  private LockerAdExBinding(@NonNull ConstraintLayout rootView, @NonNull Button action,
      @NonNull TextView arrow, @NonNull ImageView icon, @NonNull FrameLayout image,
      @NonNull FrameLayout privacy, @NonNull ConstraintLayout sponsorLayout, @NonNull TextView text,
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
  public static LockerAdExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerAdExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent for LayoutParams but attachToRoot false keeps the returned view the layout
    // root itself; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.locker_ad_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerAdExBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // The order action, arrow, icon, image, privacy, sponsorLayout, text, title fixes which ID
      // is reported when several are absent.
      id = R.id.action;
      // Declared as Button, so the layout must hold a Button or a subclass under this ID; another
      // View class fails with ClassCastException, not the missing-view message.
      Button action = rootView.findViewById(id);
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
      // Expected as a FrameLayout here, whereas the same ID name is read as an ImageView in
      // LockerAdBinding; each binding casts according to its own layout.
      FrameLayout image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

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

      // The root is cast rather than searched, so a non-ConstraintLayout root is detected only
      // after all child lookups pass.
      return new LockerAdExBinding((ConstraintLayout) rootView, action, arrow, icon, image, privacy,
          sponsorLayout, text, title);
    }
    // id still holds the failed lookup's value, so the resource name matches the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
