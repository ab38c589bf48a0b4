/*
 * Binds a row layout whose LinearLayout root has three required children: a plain View bar and the
 * TextViews count and title. inflate creates the row and calls bind. bind finds the three children
 * and builds the instance, or throws naming the first one missing.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class ChatPlusListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView title;

  private ChatPlusListItemBinding(@NonNull LinearLayout rootView, @NonNull View bar,
      @NonNull TextView count, @NonNull TextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.count = count;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPlusListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPlusListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from that parent without
    // being added to it. Adding happens only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_plus_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPlusListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run bar, count, title, and the id left when breaking out names the first absent one.
    // For example, if only title is missing, the error names title.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout but has all three children
      // throws ClassCastException.
      return new ChatPlusListItemBinding((LinearLayout) rootView, bar, count, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
