/*
 * Binds the video_dir_activity layout: a list, a loading view and an included toolbar whose
 * children are bound through ToolbarBinding. The toolbar field is therefore a nested binding
 * rather than a view, so the toolbar's root view is reached through toolbar.getRoot().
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

public final class VideoDirActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dirList;

  @NonNull
  public final LoadingView_ loading;

  /**
   * Holds a ToolbarBinding, not a View. Its fields give direct access to the title, icon and
   * action layout inside the included toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private VideoDirActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dirList, @NonNull LoadingView_ loading,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dirList = dirList;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDirActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDirActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_dir_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDirActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dirList;
      RecyclerView dirList = rootView.findViewById(id);
      if (dirList == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // The include is located by its own id, R.id.toolbar, and its children are resolved in a
      // second step below.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // If the toolbar view exists but lacks one of its own children, ToolbarBinding.bind throws
      // its own exception naming the inner id. That exception passes through this method
      // unchanged, so the message may name a toolbar child rather than one of this layout's ids.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new VideoDirActivityBinding((ConstraintLayout) rootView, dirList, loading,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
