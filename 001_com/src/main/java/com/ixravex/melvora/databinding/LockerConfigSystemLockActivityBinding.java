/*
 * Binds the locker_config_system_lock_activity layout: three TextViews des1, des2 and des3, a
 * SimpleDraweeView image, a TextView set and a toolbar, all under a ConstraintLayout root. Both
 * inflate overloads end in bind, which can also take an already inflated root directly. bind
 * searches for each id in declaration order and throws a NullPointerException naming the first
 * absent one. Only if every view is present does it build the toolbar's nested binding and store
 * everything in final fields.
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

public final class LockerConfigSystemLockActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, which throws ClassCastException
   * for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView des1;

  @NonNull
  public final TextView des2;

  @NonNull
  public final TextView des3;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView set;

  /**
   * Wraps the toolbar view in its own binding, so its children are accessed through this field.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private LockerConfigSystemLockActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView des1, @NonNull TextView des2, @NonNull TextView des3,
      @NonNull SimpleDraweeView image, @NonNull TextView set, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.des1 = des1;
    this.des2 = des2;
    this.des3 = des3;
    this.image = image;
    this.set = set;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerConfigSystemLockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is built without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerConfigSystemLockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that parent only supplies layout params; addView
    // attaches afterwards, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.locker_config_system_lock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerConfigSystemLockActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // Setting id before each lookup keeps the failing id available after a break. If des2 and
    // image were both missing, only des2 would be named, since the checks stop at the first
    // failure.
    missingId: {
      id = R.id.des1;
      TextView des1 = rootView.findViewById(id);
      if (des1 == null) {
        break missingId;
      }

      id = R.id.des2;
      TextView des2 = rootView.findViewById(id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.des3;
      TextView des3 = rootView.findViewById(id);
      if (des3 == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = rootView.findViewById(id);
      if (set == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's own presence is checked here; its view is then bound through
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new LockerConfigSystemLockActivityBinding((ConstraintLayout) rootView, des1, des2, des3,
          image, set, binding_toolbar);
    }
    // getResourceName turns the numeric id into package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
