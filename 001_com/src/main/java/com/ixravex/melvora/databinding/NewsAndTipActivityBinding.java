/*
 * Binds the news_and_tip_activity layout: a loading view, a notice RecyclerView, and an included
 * toolbar held as its own ToolbarBinding. inflate loads the layout and passes the root to bind,
 * which checks loading, noticeList and toolbar in that order. The toolbar view found here becomes
 * the root handed to ToolbarBinding.bind, so the views inside it are bound by that class, not by
 * this one.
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

public final class NewsAndTipActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final RecyclerView noticeList;

  /**
   * A nested binding rather than a view, built from the view with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private NewsAndTipActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView_ loading, @NonNull RecyclerView noticeList,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.noticeList = noticeList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAndTipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAndTipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_and_tip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAndTipActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.noticeList;
      RecyclerView noticeList = rootView.findViewById(id);
      if (noticeList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its presence is checked here; the views inside it
      // are left to ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind never receives a null root from
      // here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new NewsAndTipActivityBinding((ConstraintLayout) rootView, loading, noticeList,
          binding_toolbar);
    }
    // If loading and toolbar are both absent, loading is checked first, so its name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
