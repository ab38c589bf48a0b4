/*
 * Wraps the facetalk_select_list_download layout, whose binding exposes only its ConstraintLayout
 * root and no child views. inflate creates the tree and passes it to bind, which does no id
 * lookups; it only checks and casts the root.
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

public final class FacetalkSelectListDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FacetalkSelectListDownloadBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetalkSelectListDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetalkSelectListDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is done separately. If attachToParent is
    // true and parent is null, the call throws in addView.
    View root = inflater.inflate(R.layout.facetalk_select_list_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetalkSelectListDownloadBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing id to report, so a null root is rejected
    // explicitly with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a ConstraintLayout.
    return new FacetalkSelectListDownloadBinding((ConstraintLayout) rootView);
  }
}
