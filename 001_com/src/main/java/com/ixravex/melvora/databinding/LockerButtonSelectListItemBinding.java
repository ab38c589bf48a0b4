/*
 * Binds one list row: a ConstraintLayout root with a SimpleDraweeView check, a plain View checkBg
 * and an ImageView image. inflate creates the row from its layout and hands it to bind. bind finds
 * the three children and keeps them in final fields, or fails with a NullPointerException naming
 * the first id it could not find.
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

public final class LockerButtonSelectListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView check;

  @NonNull
  public final View checkBg;

  @NonNull
  public final ImageView image;

  private LockerButtonSelectListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView check, @NonNull View checkBg, @NonNull ImageView image) {
    this.rootView = rootView;
    this.check = check;
    this.checkBg = checkBg;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerButtonSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerButtonSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.locker_button_select_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerButtonSelectListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // With check and image both missing, only check is named.
      id = R.id.check;
      SimpleDraweeView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkBg;
      View checkBg = rootView.findViewById(id);
      if (checkBg == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout, so another root type raises
      // ClassCastException even when all three ids are found.
      return new LockerButtonSelectListItemBinding((ConstraintLayout) rootView, check, checkBg,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
