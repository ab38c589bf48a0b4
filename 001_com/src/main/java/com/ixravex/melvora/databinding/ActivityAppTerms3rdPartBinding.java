/*
 * Holds typed references to the root LinearLayout and the two TextView buttons of the
 * activity_app_terms_3rd_part layout. Callers either inflate the layout, which then binds it, or
 * bind a root that is already inflated. bind looks up each child by ID and, if one is absent,
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class ActivityAppTerms3rdPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  private ActivityAppTerms3rdPartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppTerms3rdPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppTerms3rdPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout root rather than the parent, and
    // bind gets that root. Attaching is then done by hand. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_terms_3rd_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppTerms3rdPartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing it, so breaking out leaves id naming the
    // missing view for the error message below.
    missingId: {
      id = R.id.negativeButton;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      return new ActivityAppTerms3rdPartBinding((LinearLayout) rootView, negativeButton,
          positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
