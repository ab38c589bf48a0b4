/*
 * Binds the locker_picture_select_activity layout to typed fields. inflate loads the layout,
 * optionally adds it to a parent, and hands the root to bind. bind finds the loading view and
 * picture list, and turns the toolbar view into a nested ToolbarBinding. The holder it returns
 * never changes. A missing child stops binding with an exception that carries its ID.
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

public final class LockerPictureSelectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final RecyclerView pictureList;

  /**
   * Holds the nested binding rather than the raw toolbar view, so callers reach the toolbar's
   * children through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private LockerPictureSelectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView_ loading, @NonNull RecyclerView pictureList,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.pictureList = pictureList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root has no container layout params.
   */
  @NonNull
  public static LockerPictureSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerPictureSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately. attachToParent true
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.locker_picture_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerPictureSelectActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // Each lookup first records its ID. If loading and pictureList exist but the toolbar is
      // absent, id ends as R.id.toolbar and that name appears in the exception.
      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pictureList;
      RecyclerView pictureList = rootView.findViewById(R.id.pictureList);
      if (pictureList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only after the toolbar view is known to be non-null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new LockerPictureSelectActivityBinding((ConstraintLayout) rootView, loading,
          pictureList, binding_toolbar);
    }
    // Converts the recorded ID to its full package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
