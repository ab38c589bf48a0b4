/*
 * Binds the init_description_fragment_3 layout to typed fields: a bar view, description and title
 * text, and a drawee image under a ConstraintLayout root. Callers reach bind either through one of
 * the inflate overloads or directly with an already inflated root. bind checks the children in
 * field order and returns only when all four are found. On the first missing child it throws with
 * that child's resource name.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class InitDescriptionFragment3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView des;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  /**
   * Private constructor. bind is the sole caller and passes views already checked for null.
   */
  private InitDescriptionFragment3Binding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull TextView des, @NonNull SimpleDraweeView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.des = des;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitDescriptionFragment3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitDescriptionFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. attachToParent true adds the root below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.init_description_fragment_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitDescriptionFragment3Binding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the remaining lookups to the throw, keeping the current id.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = (TextView) rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.image;
      // A mismatch between the view type and SimpleDraweeView here throws ClassCastException.
      SimpleDraweeView image = (SimpleDraweeView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout.
      return new InitDescriptionFragment3Binding((ConstraintLayout) rootView, bar, des, image,
          title);
    }
    // For example, with bar present but des and image absent, id equals R.id.des when the break
    // happens, so the message names des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
