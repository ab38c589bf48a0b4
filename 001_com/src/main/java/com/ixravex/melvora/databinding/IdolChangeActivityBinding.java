/*
 * Binds the idol_change_activity layout: a ConstraintLayout root with a FrameLayout container and
 * an included toolbar held as a ToolbarBinding. inflate builds the tree and hands it to bind. bind
 * checks container first and toolbar second, and throws a NullPointerException naming whichever is
 * absent first.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class IdolChangeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The FrameLayout found under R.id.container; this class puts no content in it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarBinding toolbar;

  private IdolChangeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdolChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdolChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.idol_change_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdolChangeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View so it can be passed to ToolbarBinding.bind; only the resulting
      // binding is stored.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Raises a ClassCastException if the layout root is not a ConstraintLayout.
      return new IdolChangeActivityBinding((ConstraintLayout) rootView, container, binding_toolbar);
    }
    // Reached only via break, with id naming the first missing view, such as
    // <package>:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
