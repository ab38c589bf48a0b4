/*
 * Binds the init_description_fragment_1 layout to typed fields for a bar view, two text views and
 * a drawee image under a ConstraintLayout root. Both inflate overloads build the tree from that
 * layout and end in bind. bind resolves the four children in declaration order and returns a
 * binding only when all of them exist. Otherwise it throws with the resource name of the first one
 * that is missing.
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

public final class InitDescriptionFragment1Binding implements ViewBinding {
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
   * Only bind calls this, after confirming every view is non-null.
   */
  private InitDescriptionFragment1Binding(@NonNull ConstraintLayout rootView, @NonNull View bar,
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
  public static InitDescriptionFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, and the root
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitDescriptionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.init_description_fragment_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitDescriptionFragment1Binding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null exits the block, and id is left pointing at that view for the
    // message below.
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
      // A view with this id of a different type throws ClassCastException here, not the
      // missing-view exception.
      SimpleDraweeView image = (SimpleDraweeView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new InitDescriptionFragment1Binding((ConstraintLayout) rootView, bar, des, image,
          title);
    }
    // If, for example, des and title are both missing, only des is reported, because the lookups
    // stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
