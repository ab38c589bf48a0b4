/*
 * Wraps locker_image_fragment, whose whole layout is one Fresco SimpleDraweeView, so bind does no
 * lookup and only casts.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class LockerImageFragmentBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView image;

  private LockerImageFragmentBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the SimpleDraweeView root; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.locker_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerImageFragmentBinding bind(@NonNull View rootView) {
    // bind is public, so a null argument is rejected explicitly here despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image is the root view itself, so image and getRoot() return the same object. The cast fails
    // if the layout root is not a SimpleDraweeView.
    SimpleDraweeView image = (SimpleDraweeView) rootView;

    return new LockerImageFragmentBinding((SimpleDraweeView) rootView, image);
  }
}
