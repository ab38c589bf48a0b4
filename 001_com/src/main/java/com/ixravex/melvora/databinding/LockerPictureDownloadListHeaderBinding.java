/*
 * Wraps the locker_picture_download_list_header layout, whose root is itself a TextView, as a
 * binding. inflate loads it under an optional parent, and bind only null-checks and casts the root
 * because no child views are looked up.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class LockerPictureDownloadListHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LockerPictureDownloadListHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned TextView carries no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static LockerPictureDownloadListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerPictureDownloadListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.locker_picture_download_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerPictureDownloadListHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    return new LockerPictureDownloadListHeaderBinding((TextView) rootView);
  }
}
