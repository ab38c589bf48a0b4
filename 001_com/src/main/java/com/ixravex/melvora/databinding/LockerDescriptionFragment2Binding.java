/*
 * Gives typed access to the bar, des and title views of locker_description_fragment_2, whose root
 * is a ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind checks the
 * three ids in that order and either constructs the binding or throws, naming the first id it
 * could not find.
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

public final class LockerDescriptionFragment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView title;

  private LockerDescriptionFragment2Binding(@NonNull ConstraintLayout rootView, @NonNull View bar,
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
  public static LockerDescriptionFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerDescriptionFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects; the
    // optional addView that follows does the attaching. A true flag with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.locker_description_fragment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerDescriptionFragment2Binding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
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

      // All three lookups succeeded at this point. The cast requires the layout root to be a
      // ConstraintLayout.
      return new LockerDescriptionFragment2Binding((ConstraintLayout) rootView, bar, des, title);
    }
    // This is reached only through a break, so id is whichever of bar, des or title was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
