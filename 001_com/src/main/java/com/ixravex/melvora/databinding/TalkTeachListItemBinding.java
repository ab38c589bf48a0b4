/*
 * Binds one talk_teach_list_item layout to typed fields: two Fresco image views and three
 * TextViews. inflate loads the layout and delegates to bind. bind finds each view, then constructs
 * the holder. A missing view causes a NullPointerException naming its resource, so a returned
 * instance has no null field.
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

public final class TalkTeachListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * check and icon are both SimpleDraweeView. Each is found by its own id, so their order in the
   * layout does not matter.
   */
  @NonNull
  public final SimpleDraweeView check;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView request;

  @NonNull
  public final TextView response;

  /**
   * Private, so every instance has passed bind's null checks on all five views.
   */
  private TalkTeachListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView check, @NonNull SimpleDraweeView icon, @NonNull TextView name,
      @NonNull TextView request, @NonNull TextView response) {
    this.rootView = rootView;
    this.check = check;
    this.icon = icon;
    this.name = name;
    this.request = request;
    this.response = response;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkTeachListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkTeachListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a container that attaches children itself, such as a RecyclerView, pass it as parent
    // with attachToParent false. LayoutParams then come from it without a second add. A true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.talk_teach_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkTeachListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run check, icon, name, request, then response. If check is found but icon is not, id
    // is R.id.icon when the block is left.
    missingId: {
      id = R.id.check;
      SimpleDraweeView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.request;
      TextView request = rootView.findViewById(id);
      if (request == null) {
        break missingId;
      }

      id = R.id.response;
      TextView response = rootView.findViewById(id);
      if (response == null) {
        break missingId;
      }

      // The item root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TalkTeachListItemBinding((ConstraintLayout) rootView, check, icon, name, request,
          response);
    }
    // The failing id becomes its package:type/entry name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
