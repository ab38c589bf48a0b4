/*
 * Gives typed access to the views of the talk_description_fragment_2 layout, a ConstraintLayout
 * root with three required children. inflate builds the tree, and bind finds each child by id in
 * order and throws naming the first one absent. If all three are found, bind casts the root and
 * builds a holder with final fields.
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

import com.ixravex.melvora.R;

public final class TalkDescriptionFragment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView title;

  private TalkDescriptionFragment2Binding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull TextView des, @NonNull TextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.des = des;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkDescriptionFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkDescriptionFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params without attaching it; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.talk_description_fragment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkDescriptionFragment2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root of another type throws
      // ClassCastException here.
      return new TalkDescriptionFragment2Binding((ConstraintLayout) rootView, bar, des, title);
    }
    // With des missing the message ends in id/des and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
