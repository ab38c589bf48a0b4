/*
 * Wraps the chat_invite_activity layout, which holds a loading view and a toolbar. The toolbar is
 * exposed as a ToolbarBinding instead of a raw view. bind looks up the loading view and the
 * toolbar view by ID, then hands the toolbar view to ToolbarBinding.bind so that its own children
 * are resolved as well.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class ChatInviteActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView_ loading;

  /**
   * A nested binding: reach toolbar widgets through this field, and toolbar.getRoot() for the
   * toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ChatInviteActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView_ loading, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInviteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_invite_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInviteActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because only its existence is checked here; its type and its
      // children are left to ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding of the toolbar's children is delegated here and runs only after loading and the
      // toolbar were both found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ChatInviteActivityBinding((ConstraintLayout) rootView, loading, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
