/*
 * Binds one locker_app_add_list_item row: a check image, an app icon and a name under a
 * RelativeLayout root. Either inflate overload builds the row and passes it to bind. bind finds
 * the three children in order and returns them with the root, or throws naming the first missing
 * ID.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class LockerAppAddListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView check;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Private so rows are bound only through bind, which guarantees all three views come from the
   * same root.
   */
  private LockerAppAddListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView check, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerAppAddListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerAppAddListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent gives the row its LayoutParams, while attachToRoot false keeps the
    // returned view the row root; addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.locker_app_add_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerAppAddListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // Checked in the order check, icon, name; with both icon and name absent, the message names
      // icon.
      id = R.id.check;
      // Cast to SimpleDraweeView, so a plain ImageView under this ID would fail with
      // ClassCastException rather than be treated as missing.
      SimpleDraweeView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the three children are found, so a wrong
      // root type surfaces last.
      return new LockerAppAddListItemBinding((RelativeLayout) rootView, check, icon, name);
    }
    // getResourceName converts the failing numeric id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
