/*
 * Wraps the main_banner_ad_fragment layout, whose root is a FrameLayout. bind null-checks the root
 * and exposes it twice: through getRoot and as the public rootLayout field. inflate loads the
 * layout under an optional parent before calling bind.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class MainBannerAdFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, not a separate child view, so changes through either
   * reference affect one view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private MainBannerAdFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static MainBannerAdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBannerAdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches it afterwards and throws when the
    // parent is null and the flag is true.
    View root = inflater.inflate(R.layout.main_banner_ad_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBannerAdFragmentBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup would otherwise dereference the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is cast rather than a child being searched. A root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout rootLayout = (FrameLayout) rootView;

    return new MainBannerAdFragmentBinding((FrameLayout) rootView, rootLayout);
  }
}
