/*
 * Binds the locker_app_activity layout: a RecyclerView list, an empty-state image and layout, a
 * loading view and an included toolbar. inflate builds the tree and calls bind. bind checks
 * appList, emptyImage, emptyLayout, loading and toolbar in that order. It then wraps the toolbar
 * view in a ToolbarBinding, so the toolbar's children are reached through this binding's toolbar
 * field.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class LockerAppActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final SimpleDraweeView emptyImage;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LoadingView_ loading;

  /**
   * A nested binding, not a View: it is built by ToolbarBinding.bind from the included layout's
   * root view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private LockerAppActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appList, @NonNull SimpleDraweeView emptyImage,
      @NonNull ConstraintLayout emptyLayout, @NonNull LoadingView_ loading,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appList = appList;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs to cast
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.locker_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerAppActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // If several views are absent, the earliest in this order is the one named in the exception.
      id = R.id.appList;
      RecyclerView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      SimpleDraweeView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View by the include's ID; its own children are resolved afterwards by
      // ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is known to be non-null, since the break above skips it.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // Stores the ToolbarBinding rather than the raw toolbar view, so callers reach its children
      // through toolbar.
      return new LockerAppActivityBinding((ConstraintLayout) rootView, appList, emptyImage,
          emptyLayout, loading, toolbarBinding);
    }
    // id holds whichever lookup failed last, e.g. toolbar when only the included layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
