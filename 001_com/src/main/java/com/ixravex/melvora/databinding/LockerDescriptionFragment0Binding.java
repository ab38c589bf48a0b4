/*
 * Binds the locker_description_fragment_0 layout, whose root is a ScrollView holding a plain View
 * bar and the date, des, exText, messageText, time and title TextViews. It also holds a
 * SimpleDraweeView messageIcon and an EditText nameEdit. Callers inflate through either overload,
 * which ends in bind, or pass an existing root to bind directly. bind looks up each id in order
 * and throws on the first absent view. The scrollView field is not looked up at all: it is the
 * root itself, so it and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class LockerDescriptionFragment0Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Kept as a plain View, so callers get no type-specific methods on it.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView exText;

  @NonNull
  public final SimpleDraweeView messageIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final EditText nameEdit;

  /**
   * Always the root ScrollView, set by a cast in bind rather than found by id.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private LockerDescriptionFragment0Binding(@NonNull ScrollView rootView, @NonNull View bar,
      @NonNull TextView date, @NonNull TextView des, @NonNull TextView exText,
      @NonNull SimpleDraweeView messageIcon, @NonNull TextView messageText,
      @NonNull EditText nameEdit, @NonNull ScrollView scrollView, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.date = date;
    this.des = des;
    this.exText = exText;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.nameEdit = nameEdit;
    this.scrollView = scrollView;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerDescriptionFragment0Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerDescriptionFragment0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so parent only lends layout params; addView below
    // attaches when asked and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.locker_description_fragment_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerDescriptionFragment0Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // id is set before each search, so after a break it holds the id that failed. The checks stop
    // at the first failure: with date and title both missing, only date is named.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.exText;
      TextView exText = rootView.findViewById(id);
      if (exText == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      SimpleDraweeView messageIcon = rootView.findViewById(id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      // The root needs no lookup or null check because rootView is non-null; the cast throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      // time is checked only after nameEdit, so a missing nameEdit is reported ahead of a missing
      // time.
      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as scrollView, and both fields end up
      // referring to the same view.
      return new LockerDescriptionFragment0Binding((ScrollView) rootView, bar, date, des, exText,
          messageIcon, messageText, nameEdit, scrollView, time, title);
    }
    // Reached only through a break; the id is resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
