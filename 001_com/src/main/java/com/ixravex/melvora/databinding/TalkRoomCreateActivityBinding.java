/*
 * Wraps the talk_room_create_activity layout in typed fields: two TextViews, an EditText and a
 * nested toolbar binding. inflate loads the layout, optionally attaches it to a parent, and
 * delegates to bind. bind checks each id in order and throws if any is missing, so a returned
 * instance never holds a null field.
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

public final class TalkRoomCreateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Reachable only from bind, after all four views have been found. It just stores the references.
   */
  private TalkRoomCreateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complete, @NonNull EditText nameEdit, @NonNull TextView nameTitle,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.complete = complete;
    this.nameEdit = nameEdit;
    this.nameTitle = nameTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkRoomCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkRoomCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attach stays false. The view is added afterwards only
    // if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.talk_room_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkRoomCreateActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to that view's id. If complete and nameEdit
    // resolve but nameTitle is absent, the error names nameTitle.
    missingId: {
      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar root is checked in this block. Lookups inside it belong to
      // ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new TalkRoomCreateActivityBinding((ConstraintLayout) rootView, complete, nameEdit,
          nameTitle, binding_toolbar);
    }
    // The numeric id becomes its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
