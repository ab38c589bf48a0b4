/*
 * Binds the locker_ad_fragment layout, whose root is a RelativeLayout. The only child looked up by
 * ID is header; the root itself is also exposed publicly as rootLayout. inflate builds the tree
 * and bind validates it, throwing if header is absent.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class LockerAdFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View header;

  /**
   * Same object as the private rootView: bind fills both from one cast of the root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private LockerAdFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View header,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.header = header;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerAdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerAdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.locker_ad_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerAdFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // header is the only ID that can ever be reported missing, since the root is never looked
      // up.
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Casting instead of finding means a root of another class throws ClassCastException, not
      // the missing-view message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new LockerAdFragmentBinding((RelativeLayout) rootView, header, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
