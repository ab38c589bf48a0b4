/*
 * Binds the activity_app_terms_list layout, whose FrameLayout root holds a RelativeLayout back
 * button and three TextViews: oslTextView, privacyTextView and tosTextView. Instances come only
 * from bind, which inflate calls after creating the views. bind checks four IDs in declaration
 * order and returns a binding only when every one is present.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class ActivityAppTermsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout arrowBackButton;

  @NonNull
  public final TextView oslTextView;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final TextView tosTextView;

  /**
   * Private constructor: bind has already checked that every reference it stores is non-null.
   */
  private ActivityAppTermsListBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout arrowBackButton, @NonNull TextView oslTextView,
      @NonNull TextView privacyTextView, @NonNull TextView tosTextView) {
    this.rootView = rootView;
    this.arrowBackButton = arrowBackButton;
    this.oslTextView = oslTextView;
    this.privacyTextView = privacyTextView;
    this.tosTextView = tosTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppTermsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppTermsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third inflate argument is false, so the return value is this layout's root, not parent.
    // With attachToParent true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_app_terms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppTermsListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the first ID whose view was absent.
    missingId: {
      id = R.id.arrowBackButton;
      RelativeLayout arrowBackButton = rootView.findViewById(id);
      if (arrowBackButton == null) {
        break missingId;
      }

      id = R.id.oslTextView;
      TextView oslTextView = rootView.findViewById(id);
      if (oslTextView == null) {
        break missingId;
      }

      id = R.id.privacyTextView;
      TextView privacyTextView = rootView.findViewById(id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.tosTextView;
      TextView tosTextView = rootView.findViewById(id);
      if (tosTextView == null) {
        break missingId;
      }

      // Casting to FrameLayout means a root of another type throws ClassCastException here.
      return new ActivityAppTermsListBinding((FrameLayout) rootView, arrowBackButton, oslTextView,
          privacyTextView, tosTextView);
    }
    // Converts the missing numeric id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
