/*
 * Gives typed access to the views of the talk_description_fragment_1 layout. Its ScrollView root
 * holds female and male sets, each a ConstraintLayout, two SimpleDraweeViews and a TextView,
 * beside bar, des, title and genderBg. inflate builds the tree and passes it to bind, which finds
 * twelve children by id in a fixed order and throws naming the first one absent. Only after all
 * twelve are found is the root cast and the holder built.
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

/**
 * Fields are public and final, set once by the private constructor that only bind calls, so a
 * holder never points at other views.
 */
public final class TalkDescriptionFragment1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView des;

  @NonNull
  public final SimpleDraweeView femaleCheck;

  @NonNull
  public final SimpleDraweeView femaleImage;

  /**
   * Found by id under the root, so it is a nested ConstraintLayout, not the ScrollView root.
   */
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

  /**
   * The male counterpart of femaleLayout, found the same way.
   */
  @NonNull
  public final ConstraintLayout maleLayout;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final TextView title;

  private TalkDescriptionFragment1Binding(@NonNull ScrollView rootView, @NonNull View bar,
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
  public static TalkDescriptionFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkDescriptionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets it derive the root's layout params while bind
    // still receives the inflated view itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.talk_description_fragment_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkDescriptionFragment1Binding bind(@NonNull View rootView) {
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

      // The female views are checked before genderBg and the male views, so with femaleText and
      // maleText both missing the error names femaleText.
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
      // findViewById is generic, so this assignment casts; a view with this id that is not a
      // ConstraintLayout throws ClassCastException rather than being reported as missing.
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

      // The root is cast only here, so a non-ScrollView root throws ClassCastException only once
      // every child has been found.
      return new TalkDescriptionFragment1Binding((ScrollView) rootView, bar, des, femaleCheck,
          femaleImage, femaleLayout, femaleText, genderBg, maleCheck, maleImage, maleLayout,
          maleText, title);
    }
    // getResourceName gives the id in package:type/entry form. A missing maleText yields a message
    // ending in "com.ixravex.melvora:id/maleText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
