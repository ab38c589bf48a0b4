/*
 * Binds the news_and_tip_list_item layout, whose root is a ConstraintLayout holding an arrow
 * image, a MelvoraWebView and a title text. inflate loads the layout and hands its root to bind.
 * bind checks arrow, noticeWeb and title in that order and constructs the object only if all three
 * are present; otherwise it reports the first id it could not find.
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
import com.ixravex.melvora.internal.widget.MelvoraWebView;

public final class NewsAndTipListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView arrow;

  /**
   * Typed as the app's MelvoraWebView, so the view under noticeWeb must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MelvoraWebView noticeWeb;

  @NonNull
  public final TextView title;

  private NewsAndTipListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView arrow, @NonNull MelvoraWebView noticeWeb, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.noticeWeb = noticeWeb;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAndTipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAndTipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent
    // while leaving it unattached; passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_and_tip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAndTipListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.arrow;
      SimpleDraweeView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.noticeWeb;
      MelvoraWebView noticeWeb = rootView.findViewById(id);
      if (noticeWeb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with any other root type throws here.
      return new NewsAndTipListItemBinding((ConstraintLayout) rootView, arrow, noticeWeb, title);
    }
    // id holds whichever of arrow, noticeWeb or title broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
