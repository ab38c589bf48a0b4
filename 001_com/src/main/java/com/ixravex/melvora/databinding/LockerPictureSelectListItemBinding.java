/*
 * Binds the locker_picture_select_list_item layout. inflate loads the layout under an optional
 * parent and hands its root to bind. bind looks up each exposed child in turn and returns them,
 * with the ConstraintLayout root, in one holder that never changes. The first absent child stops
 * binding and is named in a NullPointerException, so no partly filled binding escapes.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class LockerPictureSelectListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * check and gif use the SimpleDraweeView type, while image below is a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView check;

  /**
   * Typed only as View, so callers get View methods on it without a cast.
   */
  @NonNull
  public final View checkBg;

  @NonNull
  public final SimpleDraweeView gif;

  @NonNull
  public final ImageView image;

  private LockerPictureSelectListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView check, @NonNull View checkBg, @NonNull SimpleDraweeView gif,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.check = check;
    this.checkBg = checkBg;
    this.gif = gif;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached and has no container layout params.
   */
  @NonNull
  public static LockerPictureSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerPictureSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below attaches it and throws if the
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.locker_picture_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerPictureSelectListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // The lookup order is check, checkBg, gif, image. For example, if check and checkBg exist
      // but gif is absent, id stays R.id.gif and the message names gif.
      id = R.id.check;
      SimpleDraweeView check = rootView.findViewById(R.id.check);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkBg;
      View checkBg = rootView.findViewById(R.id.checkBg);
      if (checkBg == null) {
        break missingId;
      }

      id = R.id.gif;
      SimpleDraweeView gif = rootView.findViewById(R.id.gif);
      if (gif == null) {
        break missingId;
      }

      id = R.id.image;
      // A view with this ID that is not an ImageView makes the assignment throw
      // ClassCastException.
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LockerPictureSelectListItemBinding((ConstraintLayout) rootView, check, checkBg, gif,
          image);
    }
    // id always holds the failed lookup's ID, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
