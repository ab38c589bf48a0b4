/*
 * Wraps the locker_picture_select_list_download layout, whose only exposed view is its
 * ConstraintLayout root. inflate loads it under an optional parent, and bind null-checks and casts
 * that root without looking up children.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class LockerPictureSelectListDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LockerPictureSelectListDownloadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and has no container layout params.
   */
  @NonNull
  public static LockerPictureSelectListDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerPictureSelectListDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate addView call. That call
    // throws if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.locker_picture_select_list_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerPictureSelectListDownloadBinding bind(@NonNull View rootView) {
    // Checked explicitly because no findViewById call would otherwise dereference the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new LockerPictureSelectListDownloadBinding((ConstraintLayout) rootView);
  }
}
