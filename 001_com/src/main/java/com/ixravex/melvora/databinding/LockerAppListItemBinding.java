/*
 * Binds one locker_app_list_item row: a drag image, an app icon and a name under a
 * ConstraintLayout root. Either inflate overload builds the row and passes it to bind. bind finds
 * the three children in order and returns them with the root, or throws naming the first missing
 * ID.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class LockerAppListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView drag;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Private; reached only from bind after all three lookups returned non-null views.
   */
  private LockerAppListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView drag, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.drag = drag;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerAppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is returned; the parent then only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.locker_app_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerAppListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // Checked in the order drag, icon, name; the first absent view is the one reported.
      id = R.id.drag;
      // Declared as SimpleDraweeView, so a view of another class under this ID throws
      // ClassCastException instead of the missing-view message.
      SimpleDraweeView drag = rootView.findViewById(id);
      if (drag == null) {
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

      // The root is cast to ConstraintLayout rather than searched, after all three children were
      // found.
      return new LockerAppListItemBinding((ConstraintLayout) rootView, drag, icon, name);
    }
    // id still holds the failed lookup here, so the resource name matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
