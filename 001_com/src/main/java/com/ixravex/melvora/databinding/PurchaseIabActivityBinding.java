/*
 * Holds typed references to the root ConstraintLayout and the loading view of the
 * purchase_iab_activity layout. A binding comes from inflating that layout or from calling bind on
 * a view tree that already exists. Both inflate overloads end in bind, which does the one lookup
 * and fails at once if the view is absent.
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
import com.ixravex.melvora.widget.LoadingView_;

public final class PurchaseIabActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView_ loading;

  private PurchaseIabActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView_ loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseIabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseIabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.purchase_iab_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseIabActivityBinding bind(@NonNull View rootView) {
    LoadingView_ loading = (LoadingView_) rootView.findViewById(R.id.loading);
    // A null result means the layout has no R.id.loading view, so the exception message carries
    // that ID's resource name.
    if (loading == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.loading);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PurchaseIabActivityBinding((ConstraintLayout) rootView, loading);
  }
}
