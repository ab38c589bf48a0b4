/*
 * Binds the locker_button_select_activity layout: a RecyclerView of buttons, a loading view and an
 * included toolbar under a ConstraintLayout root. inflate builds the tree and calls bind. bind
 * checks buttonList, loading and toolbar in that order, throwing on the first missing one. It then
 * wraps the toolbar view in a ToolbarBinding stored in the toolbar field.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class LockerButtonSelectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView buttonList;

  @NonNull
  public final LoadingView_ loading;

  /**
   * Holds a nested binding built from the included toolbar root, not the toolbar View itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private; bind is the only caller, and only after every lookup has succeeded.
   */
  private LockerButtonSelectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buttonList, @NonNull LoadingView_ loading,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonList = buttonList;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerButtonSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerButtonSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.locker_button_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerButtonSelectActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // If several views are missing, buttonList is reported before loading, and loading before
      // toolbar.
      id = R.id.buttonList;
      RecyclerView buttonList = rootView.findViewById(id);
      if (buttonList == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View by the include's ID; its children are resolved afterwards by
      // ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only runs after the null check, so ToolbarBinding.bind always receives a found view.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The root is cast, not searched, so a root of another class fails with ClassCastException
      // after all lookups pass.
      return new LockerButtonSelectActivityBinding((ConstraintLayout) rootView, buttonList, loading,
          toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
