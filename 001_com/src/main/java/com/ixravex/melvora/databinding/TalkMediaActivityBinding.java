/*
 * Binds the talk_media_activity layout: a ConstraintLayout root with a count TextView, a download
 * SimpleDraweeView and a TouchViewPager with the id mediaPager. inflate builds the tree and passes
 * its root to bind. bind looks up the three children in order and throws, naming the first missing
 * one, before any object is created.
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
import com.ixravex.melvora.internal.widget.TouchViewPager;

public final class TalkMediaActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final SimpleDraweeView download;

  @NonNull
  public final TouchViewPager mediaPager;

  private TalkMediaActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull SimpleDraweeView download, @NonNull TouchViewPager mediaPager) {
    this.rootView = rootView;
    this.count = count;
    this.download = download;
    this.mediaPager = mediaPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; passing a non-null parent
    // still gives that root layout params from it.
    View root = inflater.inflate(R.layout.talk_media_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkMediaActivityBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    // Each typed local is assigned straight from findViewById, which casts to the declared type. A
    // view with the right id but an unrelated class throws ClassCastException rather than taking
    // the break path.
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.download;
      SimpleDraweeView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      // mediaPager must be a TouchViewPager; a plain pager carrying this id would fail the cast
      // here.
      id = R.id.mediaPager;
      TouchViewPager mediaPager = rootView.findViewById(id);
      if (mediaPager == null) {
        break missingId;
      }

      // Returned only after count, download and mediaPager are all non-null, and only if the root
      // really is a ConstraintLayout.
      return new TalkMediaActivityBinding((ConstraintLayout) rootView, count, download, mediaPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
