/*
 * Binds the idol_select_fragment layout: a ConstraintLayout root with a RecyclerView idolList, a
 * LoadingView_, and a search row made of an EditText, an icon drawee view and a title text.
 * inflate builds the tree and passes it to bind. bind resolves idolList, loading, searchEdit,
 * searchIcon and searchTitle in that order, and throws a NullPointerException naming the first one
 * missing. All six references are final, so they stay fixed for the life of the instance.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class IdolSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView idolList;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final SimpleDraweeView searchIcon;

  @NonNull
  public final TextView searchTitle;

  private IdolSelectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView idolList, @NonNull LoadingView_ loading, @NonNull EditText searchEdit,
      @NonNull SimpleDraweeView searchIcon, @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.idolList = idolList;
    this.loading = loading;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdolSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdolSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.idol_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdolSelectFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left at the missing view; falling past the block is the
    // failure path.
    missingId: {
      id = R.id.idolList;
      RecyclerView idolList = rootView.findViewById(id);
      if (idolList == null) {
        break missingId;
      }

      id = R.id.loading;
      // Assigned from the generic findViewById, so a view of another class under R.id.loading
      // raises a ClassCastException rather than the missing-view error.
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      SimpleDraweeView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = rootView.findViewById(id);
      if (searchTitle == null) {
        break missingId;
      }

      // Raises a ClassCastException if the layout root is not a ConstraintLayout.
      return new IdolSelectFragmentBinding((ConstraintLayout) rootView, idolList, loading,
          searchEdit, searchIcon, searchTitle);
    }
    // For example, a missing search field yields Missing required view with ID:
    // <package>:id/searchEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
