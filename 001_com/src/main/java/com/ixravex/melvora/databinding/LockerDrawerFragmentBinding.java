/*
 * Wraps locker_drawer_fragment, a layout whose root is itself the RecyclerView, so bind does no id
 * lookup at all and only casts.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class LockerDrawerFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView appList;

  private LockerDrawerFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView appList) {
    this.rootView = rootView;
    this.appList = appList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.locker_drawer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerDrawerFragmentBinding bind(@NonNull View rootView) {
    // The check is explicit because bind is public, and the annotation alone does not stop a null
    // argument. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // appList is the root view itself, so appList and getRoot() return the same RecyclerView. The
    // cast fails if the layout root is not a RecyclerView.
    RecyclerView appList = (RecyclerView) rootView;

    return new LockerDrawerFragmentBinding((RecyclerView) rootView, appList);
  }
}
