/*
 * Binds the chat_description_fragment_1 layout: an EditText and text views under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up complete, nameEdit,
 * nameTitle, subtitle and title in that order. It builds the binding only when all five are found.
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

import com.ixravex.melvora.R;

public final class ChatDescriptionFragment1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ChatDescriptionFragment1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complete, @NonNull EditText nameEdit, @NonNull TextView nameTitle,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.complete = complete;
    this.nameEdit = nameEdit;
    this.nameTitle = nameTitle;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDescriptionFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDescriptionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_description_fragment_1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDescriptionFragment1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      // The assignment casts the found view to EditText, so an id reused for a plain TextView
      // throws ClassCastException here.
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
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

      // The root passed in is cast to ConstraintLayout, which fails with ClassCastException if the
      // tree's root is of another type.
      return new ChatDescriptionFragment1Binding((ConstraintLayout) rootView, complete, nameEdit,
          nameTitle, subtitle, title);
    }
    // Reads the id set just before the break, for example R.id.nameTitle if complete and nameEdit
    // were found, and turns it into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
