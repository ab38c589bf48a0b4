/*
 * Binds the idol_change_register_fragment layout: a ConstraintLayout root with a title, a
 * description, a name field with its title, a complete text, and two parallel female and male
 * groups. Each group is made of a ConstraintLayout, an image, a check drawee view and a text.
 * inflate builds the tree and calls bind. bind looks up thirteen children in the order complete,
 * des, the four female views, the four male views, nameEdit, nameTitle, title, and throws a
 * NullPointerException naming the first that is absent. A returned instance has every field
 * non-null.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class IdolChangeRegisterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView des;

  @NonNull
  public final SimpleDraweeView femaleCheck;

  @NonNull
  public final SimpleDraweeView femaleImage;

  /**
   * A nested ConstraintLayout separate from rootView; findViewById finds it at any depth under the
   * root.
   */
  @NonNull
  public final ConstraintLayout femaleLayout;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final SimpleDraweeView maleCheck;

  @NonNull
  public final SimpleDraweeView maleImage;

  /**
   * Mirrors femaleLayout for the male group. Each side has its own ids, so each side's views are
   * reached through their own fields.
   */
  @NonNull
  public final ConstraintLayout maleLayout;

  @NonNull
  public final TextView maleText;

  /**
   * The only editable view in this binding; typed as EditText so callers can read or set the
   * entered text.
   */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView title;

  private IdolChangeRegisterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complete, @NonNull TextView des, @NonNull SimpleDraweeView femaleCheck,
      @NonNull SimpleDraweeView femaleImage, @NonNull ConstraintLayout femaleLayout,
      @NonNull TextView femaleText, @NonNull SimpleDraweeView maleCheck,
      @NonNull SimpleDraweeView maleImage, @NonNull ConstraintLayout maleLayout,
      @NonNull TextView maleText, @NonNull EditText nameEdit, @NonNull TextView nameTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.complete = complete;
    this.des = des;
    this.femaleCheck = femaleCheck;
    this.femaleImage = femaleImage;
    this.femaleLayout = femaleLayout;
    this.femaleText = femaleText;
    this.maleCheck = maleCheck;
    this.maleImage = maleImage;
    this.maleLayout = maleLayout;
    this.maleText = maleText;
    this.nameEdit = nameEdit;
    this.nameTitle = nameTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdolChangeRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdolChangeRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies layout params only. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.idol_change_register_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdolChangeRegisterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null. If femaleImage and maleImage are
    // both missing, the break at femaleImage leaves id as R.id.femaleImage, and only that id is
    // reported.
    missingId: {
      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.femaleCheck;
      SimpleDraweeView femaleCheck = rootView.findViewById(id);
      if (femaleCheck == null) {
        break missingId;
      }

      id = R.id.femaleImage;
      SimpleDraweeView femaleImage = rootView.findViewById(id);
      if (femaleImage == null) {
        break missingId;
      }

      id = R.id.femaleLayout;
      // The type comes from the assignment. If the view under this id is not a ConstraintLayout, a
      // ClassCastException is raised instead of the missing-view error.
      ConstraintLayout femaleLayout = rootView.findViewById(id);
      if (femaleLayout == null) {
        break missingId;
      }

      id = R.id.femaleText;
      TextView femaleText = rootView.findViewById(id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.maleCheck;
      SimpleDraweeView maleCheck = rootView.findViewById(id);
      if (maleCheck == null) {
        break missingId;
      }

      id = R.id.maleImage;
      SimpleDraweeView maleImage = rootView.findViewById(id);
      if (maleImage == null) {
        break missingId;
      }

      id = R.id.maleLayout;
      ConstraintLayout maleLayout = rootView.findViewById(id);
      if (maleLayout == null) {
        break missingId;
      }

      id = R.id.maleText;
      TextView maleText = rootView.findViewById(id);
      if (maleText == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException.
      return new IdolChangeRegisterFragmentBinding((ConstraintLayout) rootView, complete, des,
          femaleCheck, femaleImage, femaleLayout, femaleText, maleCheck, maleImage, maleLayout,
          maleText, nameEdit, nameTitle, title);
    }
    // Reached only via break. getResourceName renders id as <package>:id/<name> for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
