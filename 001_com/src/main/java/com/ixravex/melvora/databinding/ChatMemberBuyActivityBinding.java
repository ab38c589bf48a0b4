/*
 * Gives typed access to the chat_member_buy_activity layout: the buyList RecyclerView, the loading
 * view, and the included toolbar wrapped in its own ToolbarBinding. inflate builds the tree and
 * passes the root to bind. bind checks each id in order and either returns a holder with all
 * references set or throws naming the first absent id.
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
 * Immutable once built; only bind can construct it.
 */
public final class ChatMemberBuyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView buyList;

  @NonNull
  public final LoadingView_ loading;

  /**
   * Holds the nested binding for the included toolbar, not the toolbar view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ChatMemberBuyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView buyList, @NonNull LoadingView_ loading,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buyList = buyList;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemberBuyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMemberBuyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below, if requested, so it is
    // still the value bound.
    View root = inflater.inflate(R.layout.chat_member_buy_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMemberBuyActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.buyList;
      RecyclerView buyList = rootView.findViewById(id);
      if (buyList == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View first, so a missing include produces this class's missing-view
      // message.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached with a non-null toolbar view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Assumes the inflated root is a ConstraintLayout; otherwise the cast throws.
      return new ChatMemberBuyActivityBinding((ConstraintLayout) rootView, buyList,
          loading, binding_toolbar);
    }
    // After a break, id still refers to the lookup that returned null, and getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
