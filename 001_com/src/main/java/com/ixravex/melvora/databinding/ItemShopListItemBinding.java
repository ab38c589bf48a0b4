/*
 * Binds the item_shop_list_item layout, exposing five child views and the ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind looks up bar, des, icon, point and
 * title in that order and throws a NullPointerException naming the first id not found. Passing a
 * parent with attachToParent false lets the parent supply layout params without adding the view to
 * it.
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

public final class ItemShopListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget with this id passes the lookup, and callers get only the
   * base View methods.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView des;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView title;

  private ItemShopListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull TextView des, @NonNull SimpleDraweeView icon, @NonNull TextView point,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.des = des;
    this.icon = icon;
    this.point = point;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so bind always receives this layout's
    // root; attaching, when requested, is done by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_shop_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      // Last lookup, so if title alone is missing, every other view was found and the message
      // names title.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout; it
      // is reached only after all five lookups succeed.
      return new ItemShopListItemBinding((ConstraintLayout) rootView, bar, des, icon, point, title);
    }
    // Converts the failing id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
