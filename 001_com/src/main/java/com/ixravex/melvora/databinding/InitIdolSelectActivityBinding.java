/*
 * Binds the init_idol_select_activity layout, exposing a FrameLayout container, a progress bar and
 * the root ConstraintLayout through typed fields. inflate creates the tree and passes it to bind.
 * bind looks up container and then progress, and throws with the first missing id. The rootLayout
 * field is not a lookup: it is the same object as the root, so getRoot() and rootLayout return one
 * view.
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
import com.ixravex.melvora.internal.widget.TutorialProgressBar;

public final class InitIdolSelectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TutorialProgressBar progress;

  /**
   * Holds the same instance as rootView, so changes made through either reference affect the same
   * layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private InitIdolSelectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TutorialProgressBar progress,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.container = container;
    this.progress = progress;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitIdolSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitIdolSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. A true attachToParent adds the root below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.init_idol_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitIdolSelectActivityBinding bind(@NonNull View rootView) {
    int id;
    // Only container and progress can fail here. If both are missing, the message names container
    // because it is checked first.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      TutorialProgressBar progress = (TutorialProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root view itself is the rootLayout view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // rootView is passed twice, once as the binding's root and once as rootLayout, and both
      // casts need the top view to be a ConstraintLayout.
      return new InitIdolSelectActivityBinding((ConstraintLayout) rootView, container, progress,
          rootLayout);
    }
    // Reached only after a break, with id holding the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
