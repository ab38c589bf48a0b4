/*
 * Binds the init_description_fragment_4 layout, exposing its bar view, des and title text views,
 * and drawee image as final typed fields next to the ConstraintLayout root. inflate builds the
 * view tree, attaches it only when requested, and then relies on bind. bind resolves the four
 * children in a fixed sequence, so one binding holds every required view. A missing view is
 * reported by resource name in a NullPointerException.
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

public final class InitDescriptionFragment4Binding implements ViewBinding {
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
   * Only reachable through bind, so none of these fields is ever null.
   */
  private InitDescriptionFragment4Binding(@NonNull ConstraintLayout rootView, @NonNull View bar,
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
  public static InitDescriptionFragment4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitDescriptionFragment4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the root take the parent's layout parameters. The separate
    // addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.init_description_fragment_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitDescriptionFragment4Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends with a return on success. Reaching the code after it means some
    // lookup broke out with id set to the missing view.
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
      // The cast throws ClassCastException if the view under this id is not a SimpleDraweeView.
      SimpleDraweeView image = (SimpleDraweeView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout.
      return new InitDescriptionFragment4Binding((ConstraintLayout) rootView, bar, des, image,
          title);
    }
    // getResourceName turns the failing int id into a "package:id/entry" string, so the error
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
