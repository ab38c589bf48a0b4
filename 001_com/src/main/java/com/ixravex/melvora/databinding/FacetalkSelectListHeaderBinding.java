/*
 * Binds the facetalk_select_list_header layout: a ConstraintLayout root containing a single
 * ConfigOnOffView_ under the id faceTalkOnOff. inflate builds the tree, optionally adds it to a
 * parent, and passes it to bind. bind returns an instance only when that one view is found.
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
import com.ixravex.melvora.widget.ConfigOnOffView_;

public final class FacetalkSelectListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through findViewById on the root, so it may sit at any depth below it.
   */
  @NonNull
  public final ConfigOnOffView_ faceTalkOnOff;

  private FacetalkSelectListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigOnOffView_ faceTalkOnOff) {
    this.rootView = rootView;
    this.faceTalkOnOff = faceTalkOnOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetalkSelectListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetalkSelectListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true and parent is null,
    // the call throws in addView.
    View root = inflater.inflate(R.layout.facetalk_select_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetalkSelectListHeaderBinding bind(@NonNull View rootView) {
    // With one required view, the id is used directly rather than tracked through a labeled block.
    // If the view found is not a ConfigOnOffView_, the assignment throws a ClassCastException.
    ConfigOnOffView_ faceTalkOnOff = rootView.findViewById(R.id.faceTalkOnOff);
    if (faceTalkOnOff == null) {
      // Produces a message such as Missing required view with ID: <package>:id/faceTalkOnOff.
      String missingId = rootView.getResources().getResourceName(R.id.faceTalkOnOff);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FacetalkSelectListHeaderBinding((ConstraintLayout) rootView, faceTalkOnOff);
  }
}
