/*
 * Wraps the chat_description_fragment_3 layout, whose root is a ConstraintLayout, and holds its
 * five required child views. The inflate overloads inflate the layout, optionally attach it to a
 * parent and then call bind. bind resolves each view by ID, builds the holder only when all five
 * exist, and otherwise throws with the first missing ID.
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

public final class ChatDescriptionFragment3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class under R.id.bar is accepted and no type mismatch can
   * fail for it.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ChatDescriptionFragment3Binding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull SimpleDraweeView image, @NonNull TextView start, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.image = image;
    this.start = start;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDescriptionFragment3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDescriptionFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only supplies layout params; attachment happens in the next
    // step. If attachToParent is true, a null parent makes addView fail.
    View root = inflater.inflate(R.layout.chat_description_fragment_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDescriptionFragment3Binding bind(@NonNull View rootView) {
    int id;
    // The checks stop at the first absent view, and id is left naming that view for the error
    // below.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Succeeds only if the root view is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ChatDescriptionFragment3Binding((ConstraintLayout) rootView, bar, image, start,
          subtitle, title);
    }
    // For example, if only title is absent, every earlier check passes, id holds R.id.title, and
    // the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
