/*
 * Binds the picture_file_activity layout, holding a RecyclerView named fileList, a loading view
 * and the toolbar's nested binding. The inflate overloads create the tree and call bind. bind
 * checks fileList, loading and toolbar in that order and throws a NullPointerException naming the
 * first id it cannot find. The toolbar view itself is not kept; only the ToolbarBinding built from
 * it is.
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

public final class PictureFileActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.fileList. The lookup searches the whole tree under the root, so the list may sit
   * at any depth.
   */
  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final ToolbarBinding toolbar;

  private PictureFileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fileList, @NonNull LoadingView_ loading,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fileList = fileList;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureFileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_file_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureFileActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.fileList;
      RecyclerView fileList = rootView.findViewById(id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Called only after the null check, so ToolbarBinding.bind always receives a found view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new PictureFileActivityBinding((ConstraintLayout) rootView, fileList, loading,
          binding_toolbar);
    }
    // Reached only by a break, with id still holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
