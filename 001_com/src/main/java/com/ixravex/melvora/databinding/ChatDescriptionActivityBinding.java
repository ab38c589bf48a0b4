/*
 * Binds the chat_description_activity layout: a ConstraintLayout root with a FrameLayout container
 * and a TutorialProgressBar. Both inflate overloads funnel into bind, which checks container and
 * then progress. It then builds the binding, or throws naming whichever view was missing first.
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

public final class ChatDescriptionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TutorialProgressBar progress;

  private ChatDescriptionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TutorialProgressBar progress) {
    this.rootView = rootView;
    this.container = container;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; a non-null parent still
    // gives it LayoutParams, and attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.chat_description_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDescriptionActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      // Checked only after container resolves, so if both views are missing the exception names
      // container.
      TutorialProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Casting the root rather than looking it up means a root of another type throws
      // ClassCastException here.
      return new ChatDescriptionActivityBinding((ConstraintLayout) rootView, container, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
