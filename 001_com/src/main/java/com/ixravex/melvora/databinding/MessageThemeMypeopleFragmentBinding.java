/*
 * Gives typed access to the views of the message_theme_mypeople_fragment layout, a scroll view
 * holding preview and edit areas and a MypeopleMessageView_. Either inflate overload loads the
 * layout and passes its root to bind, or a caller that already has the inflated root calls bind
 * directly. bind looks up fifteen ids under that root in a fixed order and builds the object only
 * after every lookup succeeds. The first id that is not found stops the lookups and is reported in
 * a NullPointerException. After that, each field holds the same view for the life of the object.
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
import com.ixravex.melvora.widget.message.MypeopleMessageView_;

public final class MessageThemeMypeopleFragmentBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the view that was passed to bind, not
   * the result of a lookup.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public field here, set once in the constructor to a view already found non-null
   * under the root, so callers need no null checks.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final View bar2;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final SimpleDraweeView iconEdit;

  @NonNull
  public final MypeopleMessageView_ mypeople;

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
   * Private, so bind is the only way to build an instance, and every argument has been checked
   * against null first.
   */
  private MessageThemeMypeopleFragmentBinding(@NonNull ScrollView rootView, @NonNull View bar,
      @NonNull View bar2, @NonNull TextView date, @NonNull TextView durationTitle,
      @NonNull ConstraintLayout editLayout, @NonNull TextView editTitle,
      @NonNull SimpleDraweeView iconEdit, @NonNull MypeopleMessageView_ mypeople,
      @NonNull EditText nameEdit, @NonNull SimpleDraweeView previewBg,
      @NonNull ConstraintLayout previewLayout, @NonNull TextView previewTitle,
      @NonNull TextView secondText, @NonNull TextView time, @NonNull EditText timeEdit) {
    this.rootView = rootView;
    this.bar = bar;
    this.bar2 = bar2;
    this.date = date;
    this.durationTitle = durationTitle;
    this.editLayout = editLayout;
    this.editTitle = editTitle;
    this.iconEdit = iconEdit;
    this.mypeople = mypeople;
    this.nameEdit = nameEdit;
    this.previewBg = previewBg;
    this.previewLayout = previewLayout;
    this.previewTitle = previewTitle;
    this.secondText = secondText;
    this.time = time;
    this.timeEdit = timeEdit;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ScrollView, matching the cast done in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageThemeMypeopleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageThemeMypeopleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Inflating with false returns the layout root itself rather
    // than the parent, and bind needs that root, while a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.message_theme_mypeople_fragment, parent, false);
    // Attaching by hand gives the same result as attaching during inflate; with true, parent must
    // not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageThemeMypeopleFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // Each lookup either falls through to the next or breaks out of this block, so the constructor
    // is reached only when all fifteen views are present. The order decides what is reported: if
    // both date and time are missing, the break at date leaves R.id.date in id and time is never
    // checked.
    missingId: {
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

      id = R.id.iconEdit;
      SimpleDraweeView iconEdit = rootView.findViewById(id);
      if (iconEdit == null) {
        break missingId;
      }

      // The typed assignment casts the found view, so a view of another class under this id throws
      // ClassCastException here rather than the missing-view error.
      id = R.id.mypeople;
      MypeopleMessageView_ mypeople = rootView.findViewById(id);
      if (mypeople == null) {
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

      // Requires the root to be a ScrollView; any other root throws ClassCastException at this
      // cast.
      return new MessageThemeMypeopleFragmentBinding((ScrollView) rootView, bar, bar2, date,
          durationTitle, editLayout, editTitle, iconEdit, mypeople, nameEdit, previewBg,
          previewLayout, previewTitle, secondText, time, timeEdit);
    }
    // Gives the full name, e.g. com.ixravex.melvora:id/timeEdit. A layout without a required view
    // therefore fails at bind and not at first use.
    String missingId = rootView.getResources().getResourceName(id);
    // This propagates out of both inflate overloads too, and with attachToParent true the root has
    // already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
