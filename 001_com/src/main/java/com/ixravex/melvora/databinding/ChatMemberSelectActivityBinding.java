/*
 * Wraps the chat_member_select_activity layout: a loading view, the memberList RecyclerView, and
 * the included toolbar through its own ToolbarBinding. inflate builds the tree and calls bind.
 * bind finds each child by id in order and returns a holder whose references are fixed for its
 * lifetime. If any child is absent, bind throws naming the first one.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

/**
 * Only bind creates instances; all fields are final and non-null.
 */
public final class ChatMemberSelectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final RecyclerView memberList;

  /**
   * A nested binding for the included toolbar rather than a raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ChatMemberSelectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView_ loading, @NonNull RecyclerView memberList,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.memberList = memberList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemberSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMemberSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only. Attachment is handled separately so the root is what
    // gets bound.
    View root = inflater.inflate(R.layout.chat_member_select_activity, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMemberSelectActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.memberList;
      RecyclerView memberList = rootView.findViewById(id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included root is fetched as a plain View so its absence goes through the missing-id
      // path below.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the null check, so it always receives an existing view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast requires a ConstraintLayout top element.
      return new ChatMemberSelectActivityBinding((ConstraintLayout) rootView, loading,
          memberList, binding_toolbar);
    }
    // id still holds the failing lookup; a missing memberList, for instance, yields a message
    // naming the memberList id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
