/*
 * Maps the fifteen required views of the message_theme_line_fragment layout onto public final
 * fields. inflate turns the layout into a view tree and passes its root to bind, which checks each
 * id under that root in a fixed order and fails with the first one missing. After every lookup
 * succeeds the root is cast to ScrollView and stored with the views in a new instance. Callers use
 * getRoot as the fragment's content and the fields to read or edit the shown values.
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
import com.ixravex.melvora.widget.message.LineMessageView_;

public final class MessageThemeLineFragmentBinding implements ViewBinding {
  /**
   * Holds the root that bind casts, so the layout must start with a ScrollView element.
   */
  @NonNull
  private final ScrollView rootView;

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

  /**
   * The view under R.id.line must be a LineMessageView_; any other class makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final LineMessageView_ line;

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
   * bind is the sole caller, and the final fields keep every reference fixed for the binding's
   * lifetime.
   */
  private MessageThemeLineFragmentBinding(@NonNull ScrollView rootView, @NonNull View bar,
      @NonNull View bar2, @NonNull TextView date, @NonNull TextView durationTitle,
      @NonNull ConstraintLayout editLayout, @NonNull TextView editTitle,
      @NonNull SimpleDraweeView iconEdit, @NonNull LineMessageView_ line,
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
    this.line = line;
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
   * Same as the three-argument form with no parent, so no parent-derived LayoutParams are created
   * for the root.
   */
  @NonNull
  public static MessageThemeLineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageThemeLineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater hands back the layout root and not the parent; the
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.message_theme_line_fragment, parent, false);
    // This branch calls addView on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the layout's ids; findViewById looks at rootView itself
   * as well as below it.
   */
  @NonNull
  public static MessageThemeLineFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error below can name it.
    int id;
    missingId: {
      // The first id in this order that is absent is the one named: with bar2 and line both
      // missing, the message names bar2.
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

      id = R.id.line;
      LineMessageView_ line = rootView.findViewById(id);
      if (line == null) {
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

      // Every lookup succeeded by this point, so the ScrollView cast is the only remaining way
      // bind can fail.
      return new MessageThemeLineFragmentBinding((ScrollView) rootView, bar, bar2, date,
          durationTitle, editLayout, editTitle, iconEdit, line, nameEdit, previewBg, previewLayout,
          previewTitle, secondText, time, timeEdit);
    }
    // Turns the id into its package:type/entry name so the exception message is readable; if these
    // resources lack the id, this call throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
