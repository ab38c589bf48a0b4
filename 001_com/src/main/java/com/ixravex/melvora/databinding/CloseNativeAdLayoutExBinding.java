/*
 * Wraps close_native_ad_layout_ex, the variant of the native ad layout whose big and sponsored
 * slots are FrameLayout containers and whose call-to-action is a Button. inflate builds the tree
 * and passes its root to bind. bind looks up the six children in order and creates the binding
 * only when all are found; otherwise it throws a NullPointerException that names the first missing
 * id. Every field is final and non-null once the binding exists.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class CloseNativeAdLayoutExBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container, not an image view, so code written for the ImageView field of
   * CloseNativeAdLayoutBinding cannot set an image on it directly.
   */
  @NonNull
  public final FrameLayout bigImageview;

  /**
   * Button extends TextView, so text-setting code shared with the TextView variant still works on
   * this field.
   */
  @NonNull
  public final Button callToActionTextview;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final ImageView logoImageview;

  @NonNull
  public final FrameLayout sponsoredImageview;

  @NonNull
  public final TextView titleTextview;

  private CloseNativeAdLayoutExBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bigImageview, @NonNull Button callToActionTextview,
      @NonNull TextView contentTextview, @NonNull ImageView logoImageview,
      @NonNull FrameLayout sponsoredImageview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.bigImageview = bigImageview;
    this.callToActionTextview = callToActionTextview;
    this.contentTextview = contentTextview;
    this.logoImageview = logoImageview;
    this.sponsoredImageview = sponsoredImageview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseNativeAdLayoutExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseNativeAdLayoutExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, so a true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.close_native_ad_layout_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseNativeAdLayoutExBinding bind(@NonNull View rootView) {
    // Reports the first missing view by breaking out of the labelled block.
    int id;
    missingId: {
      id = R.id.big_imageview;
      FrameLayout bigImageview = rootView.findViewById(id);
      if (bigImageview == null) {
        break missingId;
      }

      // This lookup is typed Button, so the same id bound to a plain TextView in another tree
      // would fail this assignment with ClassCastException.
      id = R.id.call_to_action_textview;
      Button callToActionTextview = rootView.findViewById(id);
      if (callToActionTextview == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = rootView.findViewById(id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.logo_imageview;
      ImageView logoImageview = rootView.findViewById(id);
      if (logoImageview == null) {
        break missingId;
      }

      id = R.id.sponsored_imageview;
      FrameLayout sponsoredImageview = rootView.findViewById(id);
      if (sponsoredImageview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = rootView.findViewById(id);
      if (titleTextview == null) {
        break missingId;
      }

      // Only reached when all six lookups found a view; the root must also be a LinearLayout for
      // the cast.
      return new CloseNativeAdLayoutExBinding((LinearLayout) rootView, bigImageview,
          callToActionTextview, contentTextview, logoImageview, sponsoredImageview,
          titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
