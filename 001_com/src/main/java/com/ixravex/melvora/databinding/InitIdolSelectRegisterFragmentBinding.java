/*
 * Binds the registration layout: a name field with its title, two parallel female and male groups
 * (each a layout, image, check image and text), plus title, description and complete views.
 * inflate passes its root into bind, which resolves thirteen child ids in a fixed order and stops
 * at the first one absent. Success yields one holder whose final public fields point into the
 * inflated tree. Failure throws NullPointerException naming the missing resource.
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

/**
 * Holds references only and reads or writes no view state itself, so listeners and input handling
 * belong to whatever code keeps the binding.
 */
public final class InitIdolSelectRegisterFragmentBinding implements ViewBinding {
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
   * femaleLayout and maleLayout are nested ConstraintLayouts separate from rootView; bind finds
   * them by id and does not cast the root for them.
   */
  @NonNull
  public final ConstraintLayout femaleLayout;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final SimpleDraweeView maleCheck;

  @NonNull
  public final SimpleDraweeView maleImage;

  @NonNull
  public final ConstraintLayout maleLayout;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView title;

  private InitIdolSelectRegisterFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static InitIdolSelectRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitIdolSelectRegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout params here; the false flag makes inflate return the
    // layout's own root.
    View root = inflater.inflate(R.layout.init_idol_select_register_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitIdolSelectRegisterFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Labeled block: any failed lookup jumps past the constructor call to the throw below, so a
    // partly filled holder is never built.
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
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth. A repeated id resolves to whichever match the search meets first.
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
      // The result is cast to EditText on assignment, so an id declared on a plain TextView fails
      // with ClassCastException rather than the missing-view message.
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

      return new InitIdolSelectRegisterFragmentBinding((ConstraintLayout) rootView, complete, des,
          femaleCheck, femaleImage, femaleLayout, femaleText, maleCheck, maleImage, maleLayout,
          maleText, nameEdit, nameTitle, title);
    }
    // Turns the numeric id into its full resource name in the form package:type/entry, so the
    // message shows which entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
