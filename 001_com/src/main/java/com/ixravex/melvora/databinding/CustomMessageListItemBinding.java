/*
 * Binds the custom_message_list_item layout, rooted at a ConstraintLayout, to a SimpleDraweeView
 * named delete and a TextView named message. inflate delegates to bind, which checks delete first
 * and then message, and throws with the name of the first ID not found.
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

public final class CustomMessageListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is held; no click handling is attached here.
   */
  @NonNull
  public final SimpleDraweeView delete;

  @NonNull
  public final TextView message;

  private CustomMessageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView delete, @NonNull TextView message) {
    this.rootView = rootView;
    this.delete = delete;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params built from the parent
   * without adding it to that parent.
   */
  @NonNull
  public static CustomMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMessageListItemBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.delete;
      SimpleDraweeView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout.
      return new CustomMessageListItemBinding((ConstraintLayout) rootView, delete, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
