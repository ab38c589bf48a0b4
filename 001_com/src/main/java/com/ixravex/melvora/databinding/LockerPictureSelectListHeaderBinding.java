/*
 * Binds the locker_picture_select_list_header layout. inflate loads the layout under an optional
 * parent and passes the root to bind. bind finds two ConfigOnOffView_ children and returns them,
 * with the ConstraintLayout root, in one holder that never changes. If either child is absent,
 * binding stops with an exception naming the first missing ID.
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

public final class LockerPictureSelectListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both exposed children share the ConfigOnOffView_ type from the app's widget package. A view of
   * another type under either ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ConfigOnOffView_ hideNotibar;

  @NonNull
  public final ConfigOnOffView_ randomOrder;

  private LockerPictureSelectListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigOnOffView_ hideNotibar, @NonNull ConfigOnOffView_ randomOrder) {
    this.rootView = rootView;
    this.hideNotibar = hideNotibar;
    this.randomOrder = randomOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static LockerPictureSelectListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerPictureSelectListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches it afterwards and throws if the
    // parent is null while the flag is true.
    View root = inflater.inflate(R.layout.locker_picture_select_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerPictureSelectListHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // hideNotibar is checked before randomOrder. If both are absent, only R.id.hideNotibar is
      // reported, because the block is left at the first failure.
      id = R.id.hideNotibar;
      ConfigOnOffView_ hideNotibar = rootView.findViewById(R.id.hideNotibar);
      if (hideNotibar == null) {
        break missingId;
      }

      id = R.id.randomOrder;
      ConfigOnOffView_ randomOrder = rootView.findViewById(R.id.randomOrder);
      if (randomOrder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LockerPictureSelectListHeaderBinding((ConstraintLayout) rootView, hideNotibar,
          randomOrder);
    }
    // Resolves the recorded ID to its full package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
