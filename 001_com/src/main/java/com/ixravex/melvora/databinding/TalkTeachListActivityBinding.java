/*
 * Binds the talk_teach_list_activity layout: a RecyclerView, a loading view, an inner
 * ConstraintLayout holding an empty-state icon, and a nested toolbar binding. inflate loads the
 * layout, attaches it if asked, and calls bind. bind resolves the five ids in order and throws a
 * NullPointerException naming the first absent one.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class TalkTeachListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView emptyIcon;

  /**
   * A ConstraintLayout found by id inside the root, distinct from the private rootView field.
   * emptyIcon is looked up separately by its own id.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LoadingView_ loading;

  /**
   * The list view itself. Adapter and layout manager are not set here, so callers must supply
   * them.
   */
  @NonNull
  public final RecyclerView teachList;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, reached only from bind once all five references are non-null.
   */
  private TalkTeachListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView emptyIcon, @NonNull ConstraintLayout emptyLayout,
      @NonNull LoadingView_ loading, @NonNull RecyclerView teachList,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.loading = loading;
    this.teachList = teachList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkTeachListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkTeachListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams while attach stays false. A true flag then adds the root
    // explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.talk_teach_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkTeachListActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run emptyIcon, emptyLayout, loading, teachList, then toolbar. The first null breaks
    // out with id pointing at that view.
    missingId: {
      id = R.id.emptyIcon;
      SimpleDraweeView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.teachList;
      RecyclerView teachList = rootView.findViewById(id);
      if (teachList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar root is verified here. Its children are looked up by ToolbarBinding.bind.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new TalkTeachListActivityBinding((ConstraintLayout) rootView, emptyIcon, emptyLayout,
          loading, teachList, binding_toolbar);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
