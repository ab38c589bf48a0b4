/*
 * Wraps locker_drawer_list_item, a layout that is a single ImageView reached only through
 * getRoot(), with no child fields.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class LockerDrawerListItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LockerDrawerListItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerDrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerDrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the ImageView rather than parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.locker_drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerDrawerListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups here. The only requirement is that the root be an ImageView;
    // otherwise the cast throws ClassCastException.
    return new LockerDrawerListItemBinding((ImageView) rootView);
  }
}
