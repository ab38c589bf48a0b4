/*
 * Binds locker_ilko_empty_fragment, a ConstraintLayout root with three text views, des1 to des3,
 * and a SimpleDraweeView, desImage. The inflate overloads hand the tree to bind. bind checks the
 * four ids in that order and constructs the binding only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class LockerIlkoEmptyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView des1;

  @NonNull
  public final TextView des2;

  @NonNull
  public final TextView des3;

  /**
   * This is a Fresco SimpleDraweeView, unlike the three TextView fields above it.
   */
  @NonNull
  public final SimpleDraweeView desImage;

  private LockerIlkoEmptyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView des1, @NonNull TextView des2, @NonNull TextView des3,
      @NonNull SimpleDraweeView desImage) {
    this.rootView = rootView;
    this.des1 = des1;
    this.des2 = des2;
    this.des3 = des3;
    this.desImage = desImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerIlkoEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerIlkoEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.locker_ilko_empty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerIlkoEmptyFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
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

      // This is the last check. Reaching it means des1, des2 and des3 all exist, so a failure here
      // reports desImage.
      id = R.id.desImage;
      SimpleDraweeView desImage = rootView.findViewById(id);
      if (desImage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout's root type; any other root throws
      // ClassCastException.
      return new LockerIlkoEmptyFragmentBinding((ConstraintLayout) rootView, des1, des2, des3,
          desImage);
    }
    // The id left from the break is converted to its resource name so the message identifies the
    // view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
