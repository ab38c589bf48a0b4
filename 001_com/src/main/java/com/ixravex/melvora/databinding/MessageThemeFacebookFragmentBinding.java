/*
 * Binds the thirteen required views of the message_theme_facebook_fragment layout to public final
 * fields. inflate produces the layout root and bind searches it by id, stopping at the first id it
 * cannot find; only when all are present is the root cast to ScrollView and an instance built.
 * Compared with the between binding this one has no editLayout or nameEdit, and adds iconEdit and
 * facebook. getRoot returns the ScrollView that callers attach or return as the fragment's view.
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
import com.ixravex.melvora.widget.message.FacebookMessageView_;

public final class MessageThemeFacebookFragmentBinding implements ViewBinding {
  /**
   * The root element of the layout must be a ScrollView, since bind casts to this type when
   * building the instance.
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
  public final TextView editTitle;

  /**
   * The assignment in bind casts the found view to FacebookMessageView_, so a different class
   * under R.id.facebook throws ClassCastException there.
   */
  @NonNull
  public final FacebookMessageView_ facebook;

  @NonNull
  public final SimpleDraweeView iconEdit;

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
   * Only bind calls this; all fields are final, so a binding never points at different views
   * later.
   */
  private MessageThemeFacebookFragmentBinding(@NonNull ScrollView rootView, @NonNull View bar,
      @NonNull View bar2, @NonNull TextView date, @NonNull TextView durationTitle,
      @NonNull TextView editTitle, @NonNull FacebookMessageView_ facebook,
      @NonNull SimpleDraweeView iconEdit, @NonNull SimpleDraweeView previewBg,
      @NonNull ConstraintLayout previewLayout, @NonNull TextView previewTitle,
      @NonNull TextView secondText, @NonNull TextView time, @NonNull EditText timeEdit) {
    this.rootView = rootView;
    this.bar = bar;
    this.bar2 = bar2;
    this.date = date;
    this.durationTitle = durationTitle;
    this.editTitle = editTitle;
    this.facebook = facebook;
    this.iconEdit = iconEdit;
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
   * Inflates with a null parent and no attaching, leaving the root without parent-derived
   * LayoutParams.
   */
  @NonNull
  public static MessageThemeFacebookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageThemeFacebookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root rather than the
    // parent; the parent still decides which LayoutParams type the root gets.
    View root = inflater.inflate(R.layout.message_theme_facebook_fragment, parent, false);
    // Needs a non-null parent in this branch, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants; rootView can come from inflate or from a view tree
   * built elsewhere.
   */
  @NonNull
  public static MessageThemeFacebookFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error below can name it.
    int id;
    missingId: {
      // Order matters only for the error: the first absent id in this sequence is the one
      // reported, e.g. with date and timeEdit both missing the message names date.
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

      id = R.id.editTitle;
      TextView editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.facebook;
      FacebookMessageView_ facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      SimpleDraweeView iconEdit = rootView.findViewById(id);
      if (iconEdit == null) {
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

      // All thirteen lookups succeeded; the ScrollView cast is the last thing that can fail.
      return new MessageThemeFacebookFragmentBinding((ScrollView) rootView, bar, bar2, date,
          durationTitle, editTitle, facebook, iconEdit, previewBg, previewLayout, previewTitle,
          secondText, time, timeEdit);
    }
    // Converts the numeric id into its package:type/entry name for the message; an id unknown to
    // these resources makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
