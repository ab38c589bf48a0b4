/*
 * Binds the main_activity layout. inflate loads it under an optional parent and passes the root to
 * bind. bind finds a RecyclerView list and a nested ConstraintLayout, then returns both with the
 * root in a holder that never changes. If either child is absent, binding stops with an exception
 * naming the missing ID.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mainList;

  /**
   * A child ConstraintLayout found by ID, separate from the root even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout splash;

  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView mainList,
      @NonNull ConstraintLayout splash) {
    this.rootView = rootView;
    this.mainList = mainList;
    this.splash = splash;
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
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches afterwards and throws for a null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // mainList is looked up before splash, so if both are absent only R.id.mainList is reported.
      id = R.id.mainList;
      RecyclerView mainList = rootView.findViewById(R.id.mainList);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.splash;
      ConstraintLayout splash = rootView.findViewById(R.id.splash);
      if (splash == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MainActivityBinding((ConstraintLayout) rootView, mainList, splash);
    }
    // Converts the saved ID into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
