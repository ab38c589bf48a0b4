/*
 * Wraps the chat_list_activity layout, whose root is a ConstraintLayout, with eight required
 * children, one of them a nested ToolbarBinding. inflate builds the tree and calls bind. bind
 * resolves the children in declaration order, binds the toolbar's own contents through
 * ToolbarBinding.bind, and throws with the first missing ID if any lookup returns null. Callers
 * then work only through the public final fields.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class ChatListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the snake_case ID R.id.ad_container, which is mapped to the camelCase name of this
   * field.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FloatingActionButton add;

  /**
   * A second ConstraintLayout inside the root; only its own ID is checked here, not the children
   * it holds.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyStart;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final RecyclerView roomList;

  /**
   * A nested binding, not a view; toolbar.getRoot() gives the toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ChatListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FloatingActionButton add,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyStart,
      @NonNull TextView emptyText, @NonNull LoadingView_ loading, @NonNull RecyclerView roomList,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.add = add;
    this.emptyLayout = emptyLayout;
    this.emptyStart = emptyStart;
    this.emptyText = emptyText;
    this.loading = loading;
    this.roomList = roomList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below, and only when requested.
    View root = inflater.inflate(R.layout.chat_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in this order; id is updated before each one so that a break reports the
    // view that failed.
    missingId: {
      // For example, if ad_container is absent from the layout, the first check breaks and the
      // error names R.id.ad_container, even if later views are also missing.
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.add;
      FloatingActionButton add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyStart;
      TextView emptyStart = rootView.findViewById(id);
      if (emptyStart == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.roomList;
      RecyclerView roomList = rootView.findViewById(id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the presence of the toolbar is tested here; a missing child inside it is reported by
      // ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ChatListActivityBinding((ConstraintLayout) rootView, adContainer, add, emptyLayout,
          emptyStart, emptyText, loading, roomList, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
