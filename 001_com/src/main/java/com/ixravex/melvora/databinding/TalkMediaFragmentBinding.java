/*
 * Binds the talk_media_fragment layout, whose root is itself a PhotoDraweeView. There are no child
 * lookups, so bind only checks the argument and wraps that single view. getRoot and image give the
 * same object.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

import me.relex.photodraweeview.PhotoDraweeView;

public final class TalkMediaFragmentBinding implements ViewBinding {
  @NonNull
  private final PhotoDraweeView rootView;

  @NonNull
  public final PhotoDraweeView image;

  private TalkMediaFragmentBinding(@NonNull PhotoDraweeView rootView,
      @NonNull PhotoDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public PhotoDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkMediaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.talk_media_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkMediaFragmentBinding bind(@NonNull View rootView) {
    // Explicit check, because with no findViewById call a null argument would otherwise get
    // through to the casts. It throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image is the root itself, not a child, so replacing the layout's root type breaks both casts
    // at once.
    PhotoDraweeView image = (PhotoDraweeView) rootView;

    return new TalkMediaFragmentBinding((PhotoDraweeView) rootView, image);
  }
}
