/*
 * Binds a header layout whose ConstraintLayout root holds one ConfigOnOffView_ with the id
 * hideButton. Both inflate overloads end in bind. bind looks the view up once and keeps it in a
 * final field, so callers reach it through hideButton and reach the root through getRoot without
 * searching the tree again.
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

public final class LockerButtonSelectListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigOnOffView_ hideButton;

  private LockerButtonSelectListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigOnOffView_ hideButton) {
    this.rootView = rootView;
    this.hideButton = hideButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerButtonSelectListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerButtonSelectListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.locker_button_select_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerButtonSelectListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    missingId: {
      ConfigOnOffView_ hideButton = rootView.findViewById(R.id.hideButton);
      if (hideButton == null) {
        // The resource name is resolved here, before leaving the block, so the throw below has a
        // readable id. On success the block ends in the return instead.
        missingId = rootView.getResources().getResourceName(R.id.hideButton);
        break missingId;
      }
      return new LockerButtonSelectListHeaderBinding((ConstraintLayout) rootView, hideButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
