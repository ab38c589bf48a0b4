/*
 * Holds typed references to the views of the locker_description_fragment_1 layout, whose root is a
 * ScrollView, so callers reach them as fields instead of searching the tree. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up twelve required ids in a fixed
 * order and constructs the instance only when every one is found. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class LockerDescriptionFragment1Binding implements ViewBinding {
  /**
   * This is the same view object that bind received. getRoot returns it typed as ScrollView, so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView des;

  @NonNull
  public final SimpleDraweeView femaleCheck;

  @NonNull
  public final SimpleDraweeView femaleImage;

  @NonNull
  public final ConstraintLayout femaleLayout;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final SimpleDraweeView genderBg;

  @NonNull
  public final SimpleDraweeView maleCheck;

  @NonNull
  public final SimpleDraweeView maleImage;

  @NonNull
  public final ConstraintLayout maleLayout;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private LockerDescriptionFragment1Binding(@NonNull ScrollView rootView, @NonNull View bar,
      @NonNull TextView des, @NonNull SimpleDraweeView femaleCheck,
      @NonNull SimpleDraweeView femaleImage, @NonNull ConstraintLayout femaleLayout,
      @NonNull TextView femaleText, @NonNull SimpleDraweeView genderBg,
      @NonNull SimpleDraweeView maleCheck, @NonNull SimpleDraweeView maleImage,
      @NonNull ConstraintLayout maleLayout, @NonNull TextView maleText, @NonNull TextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.des = des;
    this.femaleCheck = femaleCheck;
    this.femaleImage = femaleImage;
    this.femaleLayout = femaleLayout;
    this.femaleText = femaleText;
    this.genderBg = genderBg;
    this.maleCheck = maleCheck;
    this.maleImage = maleImage;
    this.maleLayout = maleLayout;
    this.maleText = maleText;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerDescriptionFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the inflater builds no container layout params for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerDescriptionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind must receive; passing parent still lets the inflater create layout params for that
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.locker_description_fragment_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerDescriptionFragment1Binding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    // For example, if bar and des are found but femaleCheck is not, id still holds
    // R.id.femaleCheck when the block is left, and that is the name reported.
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
      ConstraintLayout femaleLayout = rootView.findViewById(id);
      if (femaleLayout == null) {
        break missingId;
      }

      id = R.id.femaleText;
      TextView femaleText = rootView.findViewById(id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.genderBg;
      SimpleDraweeView genderBg = rootView.findViewById(id);
      if (genderBg == null) {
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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeeded. The cast assumes the layout
      // root is a ScrollView; any other root type throws ClassCastException here.
      return new LockerDescriptionFragment1Binding((ScrollView) rootView, bar, des, femaleCheck,
          femaleImage, femaleLayout, femaleText, genderBg, maleCheck, maleImage, maleLayout,
          maleText, title);
    }
    // getResourceName turns the int id into its full resource name (package, type and entry),
    // which makes the failure readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
