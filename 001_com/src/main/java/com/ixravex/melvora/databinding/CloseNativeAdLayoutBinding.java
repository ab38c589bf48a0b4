/*
 * Wraps close_native_ad_layout, a LinearLayout holding big, logo and sponsored images together
 * with title, content and call-to-action labels. inflate builds the tree from the layout resource
 * and delegates to bind. bind finds the six children one at a time and builds the binding only
 * when all are present. The private constructor is the single place the fields are set, and only
 * bind calls it, so a binding always reflects the exact views found at bind time.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

/**
 * Uses the same six child ids as CloseNativeAdLayoutExBinding but types them differently, so each
 * binding must be given a tree from its own layout. Otherwise the typed lookups in bind throw
 * ClassCastException even though every id is found.
 */
public final class CloseNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigImageview;

  @NonNull
  public final TextView callToActionTextview;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final ImageView logoImageview;

  @NonNull
  public final ImageView sponsoredImageview;

  @NonNull
  public final TextView titleTextview;

  private CloseNativeAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bigImageview, @NonNull TextView callToActionTextview,
      @NonNull TextView contentTextview, @NonNull ImageView logoImageview,
      @NonNull ImageView sponsoredImageview, @NonNull TextView titleTextview) {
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
  public static CloseNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and its layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root take its layout parameters from
    // parent. The actual attach happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.close_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseNativeAdLayoutBinding bind(@NonNull View rootView) {
    // Reports the first missing view by breaking out of the labelled block.
    int id;
    missingId: {
      // Lookups run in field order, so if logo_imageview and title_textview are both absent the
      // error names logo_imageview.
      id = R.id.big_imageview;
      ImageView bigImageview = rootView.findViewById(id);
      if (bigImageview == null) {
        break missingId;
      }

      id = R.id.call_to_action_textview;
      TextView callToActionTextview = rootView.findViewById(id);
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
      ImageView sponsoredImageview = rootView.findViewById(id);
      if (sponsoredImageview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = rootView.findViewById(id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root cast is the last check: a tree whose children all match but whose root is not a
      // LinearLayout fails here.
      return new CloseNativeAdLayoutBinding((LinearLayout) rootView, bigImageview,
          callToActionTextview, contentTextview, logoImageview, sponsoredImageview,
          titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
