/*
 * Binds the item_shop_activity layout. inflate builds the tree, and bind looks up four typed views
 * plus the toolbar view in a fixed order before constructing the holder. The toolbar view is not
 * stored raw: bind hands it to ToolbarBinding.bind and keeps that nested binding. A lookup that
 * finds nothing stops bind with a NullPointerException naming the missing id. The root must be a
 * ConstraintLayout.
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

public final class ItemShopActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LoadingView_ loading;

  /**
   * Holds a ToolbarBinding rather than a View, so the toolbar's children are reached through that
   * binding's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ItemShopActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView emptyIcon, @NonNull ConstraintLayout emptyLayout,
      @NonNull RecyclerView itemList, @NonNull LoadingView_ loading,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.itemList = itemList;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets this layout's root and not the parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      id = R.id.itemList;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its presence is checked here; typed lookups of its
      // children happen inside ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the toolbar subtree with the found view as its root; it runs after the null check,
      // so it never receives null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout; it
      // is reached only after all five lookups succeed.
      return new ItemShopActivityBinding((ConstraintLayout) rootView, emptyIcon, emptyLayout,
          itemList, loading, binding_toolbar);
    }
    // Converts the failing id into its readable package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
