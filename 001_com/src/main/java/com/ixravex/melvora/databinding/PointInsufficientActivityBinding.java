/*
 * Binds the point_insufficient_activity layout and holds fourteen of its child views, from two
 * plain View bars to a MelvoraWebView. The inflate overloads create the tree and pass it to bind.
 * bind resolves the ids in field order from bar to webView, stops at the first missing one, and
 * throws a NullPointerException carrying its resource name. The instance is built only when all
 * fourteen are found, so no field is null after construction. The fields are public and final:
 * callers read the views directly but cannot replace them.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.MelvoraWebView;
import com.ixravex.melvora.widget.LoadingView_;

public final class PointInsufficientActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bar and bar1 are typed as plain View, so bind accepts any view class under those ids.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final View bar1;

  @NonNull
  public final TextView charge;

  @NonNull
  public final LinearLayout chargeLayout;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextView desText;

  @NonNull
  public final SimpleDraweeView failImage;

  @NonNull
  public final TextView freeCharge;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final LinearLayout offerwallLayout;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MelvoraWebView webView;

  /**
   * Takes fourteen child views plus the root, assigned in the order bind passes them. The call in
   * bind must keep this parameter order, since several arguments share the TextView type and a
   * swap would still compile.
   */
  private PointInsufficientActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull View bar1, @NonNull TextView charge, @NonNull LinearLayout chargeLayout,
      @NonNull ScrollView container, @NonNull TextView desText, @NonNull SimpleDraweeView failImage,
      @NonNull TextView freeCharge, @NonNull LoadingView_ loading,
      @NonNull TextView negativeButton, @NonNull LinearLayout offerwallLayout,
      @NonNull TextView positiveButton, @NonNull TextView titleText,
      @NonNull MelvoraWebView webView) {
    this.rootView = rootView;
    this.bar = bar;
    this.bar1 = bar1;
    this.charge = charge;
    this.chargeLayout = chargeLayout;
    this.container = container;
    this.desText = desText;
    this.failImage = failImage;
    this.freeCharge = freeCharge;
    this.loading = loading;
    this.negativeButton = negativeButton;
    this.offerwallLayout = offerwallLayout;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointInsufficientActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointInsufficientActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. With true, inflate would
    // return the parent, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.point_insufficient_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointInsufficientActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Example: every lookup up to loading succeeds, but negativeButton is absent. Then id equals
    // R.id.negativeButton when the break runs, later ids are never looked up, and the message
    // names negativeButton.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bar1;
      View bar1 = rootView.findViewById(id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.charge;
      TextView charge = rootView.findViewById(id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.chargeLayout;
      LinearLayout chargeLayout = rootView.findViewById(id);
      if (chargeLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = rootView.findViewById(id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.failImage;
      SimpleDraweeView failImage = rootView.findViewById(id);
      if (failImage == null) {
        break missingId;
      }

      id = R.id.freeCharge;
      TextView freeCharge = rootView.findViewById(id);
      if (freeCharge == null) {
        break missingId;
      }

      // R.id.loading is also looked up by the other layouts' bind methods here, so the id name in
      // a failure message alone does not tell which layout lacked the view.
      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.offerwallLayout;
      LinearLayout offerwallLayout = rootView.findViewById(id);
      if (offerwallLayout == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      // The lookup is assigned to a MelvoraWebView. A view with this id but of another type fails
      // with ClassCastException instead of being reported as missing.
      MelvoraWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all fourteen children were found.
      return new PointInsufficientActivityBinding((ConstraintLayout) rootView, bar, bar1, charge,
          chargeLayout, container, desText, failImage, freeCharge, loading, negativeButton,
          offerwallLayout, positiveButton, titleText, webView);
    }
    // getResourceName turns the int id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
