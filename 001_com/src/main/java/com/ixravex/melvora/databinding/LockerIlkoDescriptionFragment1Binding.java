/*
 * Binds locker_ilko_description_fragment_1, a ScrollView root with two text views, des1 and des2,
 * plus image and title. bind checks des1, des2, image and title in that order and builds the
 * binding only when all four exist. The first id found absent is reported through a
 * NullPointerException that carries its resource name.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class LockerIlkoDescriptionFragment1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView des1;

  @NonNull
  public final TextView des2;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  private LockerIlkoDescriptionFragment1Binding(@NonNull ScrollView rootView,
      @NonNull TextView des1, @NonNull TextView des2, @NonNull SimpleDraweeView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.des1 = des1;
    this.des2 = des2;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerIlkoDescriptionFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerIlkoDescriptionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the ScrollView root rather than parent, which bind needs.
    // Attaching happens afterwards only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.locker_ilko_description_fragment_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerIlkoDescriptionFragment1Binding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.des1;
      TextView des1 = rootView.findViewById(id);
      if (des1 == null) {
        break missingId;
      }

      // If des1 was found but des2 was not, id stays R.id.des2, so the message names des2 even
      // though image and title are never checked.
      id = R.id.des2;
      TextView des2 = rootView.findViewById(id);
      if (des2 == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded. The cast requires the layout root to
      // be a ScrollView.
      return new LockerIlkoDescriptionFragment1Binding((ScrollView) rootView, des1, des2, image,
          title);
    }
    // getResourceName converts the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
