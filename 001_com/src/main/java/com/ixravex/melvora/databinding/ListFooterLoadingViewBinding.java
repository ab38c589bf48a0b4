/*
 * Binds the list_footer_loading_view layout, whose RelativeLayout root holds one LoadingView_
 * looked up by id. inflate builds the tree and passes the root to bind. bind throws a
 * NullPointerException naming the id when that view is absent, so the loading field is never null.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class ListFooterLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView_ loading;

  private ListFooterLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView_ loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets this layout's own root, which it casts to
    // RelativeLayout; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_footer_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout.
      return new ListFooterLoadingViewBinding((RelativeLayout) rootView, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
