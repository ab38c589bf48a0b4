/*
 * Binds the locker_description_activity layout: a TextView complete, a FrameLayout container and a
 * TutorialProgressBar progress under a ConstraintLayout root. Both inflate overloads route into
 * bind, which looks up the three views in that order. bind throws a NullPointerException naming
 * the first one it cannot find. Unlike the config screens, this layout has no toolbar binding.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.TutorialProgressBar;

public final class LockerDescriptionActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TutorialProgressBar progress;

  private LockerDescriptionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complete, @NonNull FrameLayout container,
      @NonNull TutorialProgressBar progress) {
    this.rootView = rootView;
    this.complete = complete;
    this.container = container;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.locker_description_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerDescriptionActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // Each lookup first stores its id, so after a break the failing id is known. If container and
    // progress were both missing, only container would be reported.
    missingId: {
      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      TutorialProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new LockerDescriptionActivityBinding((ConstraintLayout) rootView, complete, container,
          progress);
    }
    // Runs only after a break; getResourceName gives package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
