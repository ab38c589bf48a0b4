/*
 * Gives typed access to the views of the message_theme_between_fragment layout. inflate loads the
 * layout and passes its root to bind, which finds fifteen required views by id, casts the root to
 * ScrollView and hands everything to the private constructor. Callers then read the public final
 * fields directly and use getRoot as the view to show. A layout lacking any of those ids fails
 * inside bind rather than at first use of a field.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.message.BetweenMessageView_;

public final class MessageThemeBetweenFragmentBinding implements ViewBinding {
  /**
   * bind casts the root it receives to this type, so the layout's top element must be a ScrollView
   * or bind ends in a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final View bar2;

  /**
   * findViewById is generic and casts at the assignment in bind, so if the view under R.id.between
   * is not a BetweenMessageView_ that assignment throws ClassCastException.
   */
  @NonNull
  public final BetweenMessageView_ between;

  @NonNull
  public final SimpleDraweeView betweenLogo;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final SimpleDraweeView previewBg;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView time;

  @NonNull
  public final EditText timeEdit;

  /**
   * Private, so bind is the only way to build an instance, and every reference is fixed from then
   * on.
   */
  private MessageThemeBetweenFragmentBinding(@NonNull ScrollView rootView, @NonNull View bar,
      @NonNull View bar2, @NonNull BetweenMessageView_ between,
      @NonNull SimpleDraweeView betweenLogo, @NonNull TextView date,
      @NonNull TextView durationTitle, @NonNull ConstraintLayout editLayout,
      @NonNull TextView editTitle, @NonNull EditText nameEdit, @NonNull SimpleDraweeView previewBg,
      @NonNull ConstraintLayout previewLayout, @NonNull TextView previewTitle,
      @NonNull TextView secondText, @NonNull TextView time, @NonNull EditText timeEdit) {
    this.rootView = rootView;
    this.bar = bar;
    this.bar2 = bar2;
    this.between = between;
    this.betweenLogo = betweenLogo;
    this.date = date;
    this.durationTitle = durationTitle;
    this.editLayout = editLayout;
    this.editTitle = editTitle;
    this.nameEdit = nameEdit;
    this.previewBg = previewBg;
    this.previewLayout = previewLayout;
    this.previewTitle = previewTitle;
    this.secondText = secondText;
    this.time = time;
    this.timeEdit = timeEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout_ attributes are not turned into LayoutParams until
   * the root is added to some parent.
   */
  @NonNull
  public static MessageThemeBetweenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageThemeBetweenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false builds LayoutParams of the parent's
    // type but returns the layout root itself, not the parent; attaching is done by hand below so
    // bind always receives that root.
    View root = inflater.inflate(R.layout.message_theme_between_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be the root from inflate or a tree inflated elsewhere; findViewById checks
   * rootView itself as well as its descendants.
   */
  @NonNull
  public static MessageThemeBetweenFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error below can name it.
    int id;
    missingId: {
      // Lookups run in this order, so with several ids missing the error names the first: if bar
      // and time are both absent, the message names bar.
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = rootView.findViewById(id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.between;
      BetweenMessageView_ between = rootView.findViewById(id);
      if (between == null) {
        break missingId;
      }

      id = R.id.betweenLogo;
      SimpleDraweeView betweenLogo = rootView.findViewById(id);
      if (betweenLogo == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.durationTitle;
      TextView durationTitle = rootView.findViewById(id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.editLayout;
      ConstraintLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editTitle;
      TextView editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.previewBg;
      SimpleDraweeView previewBg = rootView.findViewById(id);
      if (previewBg == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      ConstraintLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.previewTitle;
      TextView previewTitle = rootView.findViewById(id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeEdit;
      EditText timeEdit = rootView.findViewById(id);
      if (timeEdit == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so a wrong root type surfaces only
      // after every id was present.
      return new MessageThemeBetweenFragmentBinding((ScrollView) rootView, bar, bar2, between,
          betweenLogo, date, durationTitle, editLayout, editTitle, nameEdit, previewBg,
          previewLayout, previewTitle, secondText, time, timeEdit);
    }
    // getResourceName yields the package:type/entry form of the id, so the message reads as a name
    // rather than a number; it throws Resources.NotFoundException for an id these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
