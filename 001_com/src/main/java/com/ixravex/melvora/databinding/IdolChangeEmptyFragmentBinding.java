/*
 * Binds the idol_change_empty_fragment layout: a ConstraintLayout root with title, des, register
 * and retry text views and an icon drawee view. inflate creates the tree, optionally attaches it
 * to a parent, and calls bind. bind resolves the five children in the order des, icon, register,
 * retry, title, and throws a NullPointerException naming the first missing id. Because an instance
 * is built only after every lookup succeeds, callers can use each field without null checks.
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

public final class IdolChangeEmptyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView title;

  private IdolChangeEmptyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView des,
      @NonNull SimpleDraweeView icon, @NonNull TextView register, @NonNull TextView retry,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.des = des;
    this.icon = icon;
    this.register = register;
    this.retry = retry;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdolChangeEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdolChangeEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent provide layout params only. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.idol_change_empty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdolChangeEmptyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left at that view. If both register and retry are missing,
    // only register is reported, because it is checked first.
    missingId: {
      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Raises a ClassCastException if the layout root is not a ConstraintLayout.
      return new IdolChangeEmptyFragmentBinding((ConstraintLayout) rootView, des, icon, register,
          retry, title);
    }
    // Builds a message such as Missing required view with ID: <package>:id/retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
