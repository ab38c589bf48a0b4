/*
 * Wraps the white list detail fragment layout, whose root is a ViewFlipper holding an app list, a
 * content web view, a description label and a title. Both inflate methods end in bind, which finds
 * four children by id and throws, naming the first one missing. The flipper field refers to the
 * same object as the root, so code that switches the flipper's displayed child acts directly on
 * this layout's top-level view.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.MelvoraWebView;

public final class WhiteListDetailFragmentBinding implements ViewBinding {
  /**
   * Unlike the other layouts, the root here is a ViewFlipper, so getRoot returns that type and the
   * root cast in bind expects it.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final MelvoraWebView content;

  @NonNull
  public final TextView des;

  /**
   * Holds the same ViewFlipper as rootView. It is exposed under a separate name, but no separate
   * view is looked up for it.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView title;

  private WhiteListDetailFragmentBinding(@NonNull ViewFlipper rootView,
      @NonNull RecyclerView appList, @NonNull MelvoraWebView content, @NonNull TextView des,
      @NonNull ViewFlipper flipper, @NonNull TextView title) {
    this.rootView = rootView;
    this.appList = appList;
    this.content = content;
    this.des = des;
    this.flipper = flipper;
    this.title = title;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteListDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteListDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the ViewFlipper root that bind
    // casts, rather than the parent.
    View root = inflater.inflate(R.layout.white_list_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteListDetailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.appList;
      RecyclerView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.content;
      MelvoraWebView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      // The flipper is taken from the root by a cast instead of by findViewById, so it can never
      // trigger the missing-view path. A root that is not a ViewFlipper throws ClassCastException
      // here, even before title is checked.
      ViewFlipper flipper = (ViewFlipper) rootView;

      // title is checked after the flipper cast, so with a wrong root type and a missing title,
      // the cast error appears instead of the missing-id message.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new WhiteListDetailFragmentBinding((ViewFlipper) rootView, appList, content, des,
          flipper, title);
    }
    // id still holds the last id assigned before the break, which is always one of the four
    // looked-up ids, never the flipper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
