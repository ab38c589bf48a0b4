/*
 * Binds the talk_list_item_footer layout: a ConstraintLayout root that contains a FrameLayout with
 * the id loadingLayout. inflate builds the tree and passes its root to bind. bind checks for
 * loadingLayout and exposes the root a second time as rootLayout.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class TalkListItemFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  private TalkListItemFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loadingLayout, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkListItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkListItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout's own root rather than parent; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.talk_list_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkListItemFooterBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    missingId: {
      id = R.id.loadingLayout;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the rootLayout view, so rootLayout and
      // getRoot return the same object. The only way this step can fail is the cast, if the root
      // is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new TalkListItemFooterBinding((ConstraintLayout) rootView, loadingLayout, rootLayout);
    }
    // loadingLayout is the only lookup that can break out, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
