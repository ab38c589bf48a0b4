/*
 * Gives typed access to the views of the talk_description_activity layout, a ConstraintLayout root
 * with five required children. Both inflate overloads build the view tree and hand it to bind.
 * bind finds each child by id in a fixed order, stops at the first one absent and throws naming
 * it. Only when every lookup succeeds does it cast the root and build a holder whose public final
 * fields never change.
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
import com.ixravex.melvora.widget.LoadingView_;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class TalkDescriptionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView doLater;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final TutorialProgressBar progress;

  private TalkDescriptionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complete, @NonNull FrameLayout container, @NonNull TextView doLater,
      @NonNull LoadingView_ loading, @NonNull TutorialProgressBar progress) {
    this.rootView = rootView;
    this.complete = complete;
    this.container = container;
    this.doLater = doLater;
    this.loading = loading;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater derives the root's layout params from it. The view is
    // still added by hand, so bind receives the inflated view itself. attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.talk_description_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkDescriptionActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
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

      id = R.id.doLater;
      TextView doLater = rootView.findViewById(id);
      if (doLater == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      TutorialProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new TalkDescriptionActivityBinding((ConstraintLayout) rootView, complete, container,
          doLater, loading, progress);
    }
    // id still holds the last id tried, which is the one that failed: a missing doLater gives a
    // message ending in id/doLater.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
