/*
 * Binds the locker_picture_download_activity layout to typed fields. inflate loads the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the loading view and
 * the picture list, and wraps the toolbar view through ToolbarBinding.bind. It returns one holder
 * whose fields never change. If a required view is absent, binding stops with an exception that
 * names its ID.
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

public final class LockerPictureDownloadActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final RecyclerView pictureList;

  /**
   * Holds the nested binding built from the toolbar view rather than the raw view, so the
   * toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private LockerPictureDownloadActivityBinding(@NonNull ConstraintLayout rootView,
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
   * Passes a null parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static LockerPictureDownloadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerPictureDownloadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done
    // separately below. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.locker_picture_download_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerPictureDownloadActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first absent view. For example, if loading
      // exists but pictureList does not, id is left at R.id.pictureList and the message names that
      // view.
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
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LockerPictureDownloadActivityBinding((ConstraintLayout) rootView, loading,
          pictureList, binding_toolbar);
    }
    // getResourceName turns the saved integer ID into its full resource name, of the form
    // package:id/entry, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
