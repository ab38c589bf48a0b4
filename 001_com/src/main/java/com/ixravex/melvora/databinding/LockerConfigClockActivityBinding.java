/*
 * Binds a page with two ConfigView_ rows, clockForm and clockPosition, and an included toolbar
 * under a ConstraintLayout root. inflate builds the view tree and passes it to bind. bind checks
 * each id in turn and either returns a binding holding all three or throws a NullPointerException
 * naming the first absent id.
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
import com.ixravex.melvora.widget.ConfigView_;

public final class LockerConfigClockActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigView_ clockForm;

  @NonNull
  public final ConfigView_ clockPosition;

  @NonNull
  public final ToolbarBinding toolbar;

  private LockerConfigClockActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigView_ clockForm, @NonNull ConfigView_ clockPosition,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clockForm = clockForm;
    this.clockPosition = clockPosition;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerConfigClockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerConfigClockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.locker_config_clock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If an id is missing, the exception is thrown while the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LockerConfigClockActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.clockForm;
      ConfigView_ clockForm = rootView.findViewById(id);
      if (clockForm == null) {
        break missingId;
      }

      id = R.id.clockPosition;
      ConfigView_ clockPosition = rootView.findViewById(id);
      if (clockPosition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar is wrapped in its own ToolbarBinding, so callers reach it through the
      // toolbar field rather than as a raw View.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new LockerConfigClockActivityBinding((ConstraintLayout) rootView, clockForm,
          clockPosition, binding_toolbar);
    }
    // This line is reached only from a break, so id holds the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
