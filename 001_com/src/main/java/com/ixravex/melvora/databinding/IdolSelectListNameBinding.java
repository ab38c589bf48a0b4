/*
 * Gives typed access to the bar view and the name text in the idol_select_list_name layout. The
 * inflate overloads create the layout and then delegate to bind. bind finds each required child
 * under the root or throws, so a returned binding never holds a null field.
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

public final class IdolSelectListNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView name;

  private IdolSelectListNameBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.bar = bar;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdolSelectListNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdolSelectListNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the parent's layout
    // parameters to the root while keeping the attach step explicit; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.idol_select_list_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdolSelectListNameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, bar first and then name. If both are missing, the exception
    // names bar because the first break leaves id set to R.id.bar.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new IdolSelectListNameBinding((ConstraintLayout) rootView, bar, name);
    }
    // getResourceName turns the numeric id into a readable "package:id/entry" string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
