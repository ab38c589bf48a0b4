/*
 * Wraps the white list description fragment layout by finding its three description labels, image,
 * loading view, set label and title under a ConstraintLayout root. The static inflate methods
 * build the view tree and hand its root to bind, and bind can also be called directly on a tree
 * that has already been inflated. bind checks all seven children in a fixed order and builds the
 * binding only when every one is present, so a finished instance never holds a null view.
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
import com.ixravex.melvora.widget.LoadingView_;

public final class WhiteListDescriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three description fields map one to one onto the ids des1, des2 and des3 and keep that
   * order in the constructor.
   */
  @NonNull
  public final TextView des1;

  @NonNull
  public final TextView des2;

  @NonNull
  public final TextView des3;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView title;

  private WhiteListDescriptionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView des1, @NonNull TextView des2, @NonNull TextView des3,
      @NonNull SimpleDraweeView image, @NonNull LoadingView_ loading, @NonNull TextView set,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.des1 = des1;
    this.des2 = des2;
    this.des3 = des3;
    this.image = image;
    this.loading = loading;
    this.set = set;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteListDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteListDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the fragment root itself, which is what bind must
    // receive; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.white_list_description_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteListDescriptionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The order of checks decides which id is reported. For example, if only loading and title are
    // missing, the block exits at loading and the message names loading.
    missingId: {
      id = R.id.des1;
      TextView des1 = rootView.findViewById(id);
      if (des1 == null) {
        break missingId;
      }

      id = R.id.des2;
      TextView des2 = rootView.findViewById(id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.des3;
      TextView des3 = rootView.findViewById(id);
      if (des3 == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      // Like the other lookups, this one uses a generic findViewById, so a view with this id but
      // of an unrelated type would fail with ClassCastException rather than the missing-view
      // error.
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = rootView.findViewById(id);
      if (set == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The binding is created only after all seven lookups have passed, so a partially built
      // instance never escapes this method.
      return new WhiteListDescriptionFragmentBinding((ConstraintLayout) rootView, des1, des2, des3,
          image, loading, set, title);
    }
    // Reached only by a break. At that point id holds the first failing lookup, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
