/*
 * Binds the activity_chat_plus_list layout, a ConstraintLayout root, to twelve public final view
 * fields, the same way as the chat screen binding. inflate builds the tree and calls bind, bind
 * looks up every child by id in declaration order, and the private constructor only stores the
 * results. Unlike the chat screen, the root is exposed only through getRoot, not as a field. The
 * header ids top_layout, top_textview, topleft_imageview and topright_imageview are the same ones
 * the chat screen binds, but each lookup searches only the tree passed to bind.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class ActivityChatPlusListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final RecyclerView channelRecyclerview;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyStart;

  @NonNull
  public final TextView emptyText;

  /**
   * Typed as the app's own LoadingView_ class, so the view with id loading must be that class or a
   * subclass. Otherwise the implicit cast on assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView topTextview;

  @NonNull
  public final ImageView topleftImageview;

  @NonNull
  public final ImageView toprightImageview;

  /**
   * Private; only bind creates instances, after every lookup has returned a non-null view.
   */
  private ActivityChatPlusListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FloatingActionButton add,
      @NonNull RecyclerView channelRecyclerview, @NonNull ConstraintLayout emptyLayout,
      @NonNull TextView emptyStart, @NonNull TextView emptyText, @NonNull LoadingView_ loading,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull LinearLayout topLayout,
      @NonNull TextView topTextview, @NonNull ImageView topleftImageview,
      @NonNull ImageView toprightImageview) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.add = add;
    this.channelRecyclerview = channelRecyclerview;
    this.emptyLayout = emptyLayout;
    this.emptyStart = emptyStart;
    this.emptyText = emptyText;
    this.loading = loading;
    this.swiperefreshlayout = swiperefreshlayout;
    this.topLayout = topLayout;
    this.topTextview = topTextview;
    this.topleftImageview = topleftImageview;
    this.toprightImageview = toprightImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatPlusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatPlusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds to the parent afterwards, so bind always receives the
    // layout's root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_plus_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatPlusListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out leaves id at the first missing view in check order. For example, with both
    // loading and add absent, the message names add.
    missingId: {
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

      id = R.id.channel_recyclerview;
      RecyclerView channelRecyclerview = rootView.findViewById(id);
      if (channelRecyclerview == null) {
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

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = rootView.findViewById(id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_textview;
      TextView topTextview = rootView.findViewById(id);
      if (topTextview == null) {
        break missingId;
      }

      id = R.id.topleft_imageview;
      ImageView topleftImageview = rootView.findViewById(id);
      if (topleftImageview == null) {
        break missingId;
      }

      id = R.id.topright_imageview;
      ImageView toprightImageview = rootView.findViewById(id);
      if (toprightImageview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups, so a root of another class
      // fails only once every child was found.
      return new ActivityChatPlusListBinding((ConstraintLayout) rootView, adContainer, add,
          channelRecyclerview, emptyLayout, emptyStart, emptyText, loading, swiperefreshlayout,
          topLayout, topTextview, topleftImageview, toprightImageview);
    }
    // The package-qualified name goes into the message; bind never returns an instance with a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
