/*
 * Wraps the login_sns_activity layout with only its ConstraintLayout root exposed. inflate loads
 * it under an optional parent, and bind null-checks and casts the root without looking up any
 * children.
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

public final class LoginSnsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LoginSnsActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static LoginSnsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSnsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate addView step, which throws
    // when the parent is null and the flag is true.
    View root = inflater.inflate(R.layout.login_sns_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSnsActivityBinding bind(@NonNull View rootView) {
    // Checked explicitly since nothing else here would dereference the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new LoginSnsActivityBinding((ConstraintLayout) rootView);
  }
}
