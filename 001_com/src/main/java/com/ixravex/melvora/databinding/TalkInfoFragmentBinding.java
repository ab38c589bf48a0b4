/*
 * Gives typed access to the talk_info_fragment layout, a ConstraintLayout root with two
 * SimpleDraweeViews and two text views. inflate builds the tree and bind finds the four children
 * by id in a fixed order, throwing naming the first one absent. rootLayout is not looked up: it is
 * the root cast directly, so it and getRoot() return the same object.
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

public final class TalkInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView close;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView, taken from a cast of the root rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView status;

  private TalkInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView close, @NonNull SimpleDraweeView icon, @NonNull TextView name,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView status) {
    this.rootView = rootView;
    this.close = close;
    this.icon = icon;
    this.name = name;
    this.rootLayout = rootLayout;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params without attaching; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.talk_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkInfoFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.close;
      SimpleDraweeView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This cast runs before the status check, so a root of another type throws
      // ClassCastException even if status is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new TalkInfoFragmentBinding((ConstraintLayout) rootView, close, icon, name, rootLayout,
          status);
    }
    // With name missing the message ends in id/name; status is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
