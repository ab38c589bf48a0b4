/*
 * Binds the activity_app_terms_detail layout: a FrameLayout root with a RelativeLayout back
 * button, a WebView and a title TextView. inflate builds the tree and passes its root to bind.
 * bind checks the three IDs in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class ActivityAppTermsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout arrowBackButton;

  @NonNull
  public final WebView detailWebView;

  @NonNull
  public final TextView titleTextView;

  private ActivityAppTermsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout arrowBackButton, @NonNull WebView detailWebView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowBackButton = arrowBackButton;
    this.detailWebView = detailWebView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppTermsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppTermsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // needs. addView then attaches it if asked.
    View root = inflater.inflate(R.layout.activity_app_terms_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppTermsDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.arrowBackButton;
      RelativeLayout arrowBackButton = rootView.findViewById(id);
      if (arrowBackButton == null) {
        break missingId;
      }

      id = R.id.detailWebView;
      WebView detailWebView = rootView.findViewById(id);
      if (detailWebView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ActivityAppTermsDetailBinding((FrameLayout) rootView, arrowBackButton, detailWebView,
          titleTextView);
    }
    // Reached only through a break. The resource name makes the exception point at the exact
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
