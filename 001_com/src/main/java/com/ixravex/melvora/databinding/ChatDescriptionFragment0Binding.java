/*
 * Binds the chat_description_fragment_0 layout, a ConstraintLayout root holding a plain view, a
 * SimpleDraweeView image and three text views. Both inflate overloads inflate the layout and pass
 * the root to bind. bind resolves the five children in the order bar, image, start, subtitle,
 * title. It then constructs the binding, or throws for the first child missing.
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

public final class ChatDescriptionFragment0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Private; bind is the only caller and has null-checked every view it passes.
   */
  private ChatDescriptionFragment0Binding(@NonNull ConstraintLayout rootView, @NonNull View bar,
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
  public static ChatDescriptionFragment0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDescriptionFragment0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root the parent's LayoutParams without
    // adding it, leaving attachment to the caller.
    View root = inflater.inflate(R.layout.chat_description_fragment_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDescriptionFragment0Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.image;
      // A view with this id that is not a SimpleDraweeView fails the assignment cast with
      // ClassCastException, not the missing-view path.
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

      return new ChatDescriptionFragment0Binding((ConstraintLayout) rootView, bar, image, start,
          subtitle, title);
    }
    // For example, a tree lacking start but holding bar and image stops at the third check, so the
    // message ends in :id/start and subtitle and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
