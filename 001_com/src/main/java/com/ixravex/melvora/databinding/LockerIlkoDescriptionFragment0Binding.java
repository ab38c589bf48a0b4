/*
 * Binds locker_ilko_description_fragment_0, a ScrollView root with des, image and title. The
 * inflate overloads pass the inflated tree to bind. bind checks the ids in that order and returns
 * a binding only when all three are present; otherwise it throws, naming the first missing id.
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

public final class LockerIlkoDescriptionFragment0Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView des;

  /**
   * This is a Fresco SimpleDraweeView and the only non-text view in this layout.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView title;

  private LockerIlkoDescriptionFragment0Binding(@NonNull ScrollView rootView, @NonNull TextView des,
      @NonNull SimpleDraweeView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.des = des;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerIlkoDescriptionFragment0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerIlkoDescriptionFragment0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView root itself, which the cast in bind
    // relies on. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.locker_ilko_description_fragment_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerIlkoDescriptionFragment0Binding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      // Reaching this step means des was found. A missing image leaves id as R.id.image for the
      // error message.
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

      // The cast assumes a ScrollView root; any other root type throws ClassCastException instead
      // of the NullPointerException used for missing ids.
      return new LockerIlkoDescriptionFragment0Binding((ScrollView) rootView, des, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
