/*
 * Inflates the empty-state layout and holds typed references to its root and five child views, so
 * callers read fields instead of repeating findViewById. Both inflate overloads end in bind. bind
 * looks up each required id in turn and either builds the holder or throws, naming the first id it
 * could not find. The private constructor is reached only from bind, and each field is set once
 * there.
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

public final class InitIdolSelectEmptyFragmentBinding implements ViewBinding {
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

  private InitIdolSelectEmptyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView des, @NonNull SimpleDraweeView icon, @NonNull TextView register,
      @NonNull TextView retry, @NonNull TextView title) {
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
  public static InitIdolSelectEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitIdolSelectEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params for parent
    // but still return the inflated root rather than parent. Attaching is done separately just
    // below.
    View root = inflater.inflate(R.layout.init_idol_select_empty_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitIdolSelectEmptyFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      // Reached only when all five lookups succeeded; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new InitIdolSelectEmptyFragmentBinding((ConstraintLayout) rootView, des, icon,
          register, retry, title);
    }
    // id still holds the lookup that failed. For example, a layout lacking des stops at the first
    // check and reports that id, and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
