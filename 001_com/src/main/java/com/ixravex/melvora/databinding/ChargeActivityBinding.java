/*
 * Binds the charge_activity layout: a ConstraintLayout root with a ViewPager, four plain Views,
 * four SimpleDraweeViews, eight TextViews, three nested ConstraintLayouts, a LoadingView_ and a
 * toolbar wrapped in its own ToolbarBinding. inflate creates the tree and hands its root to bind.
 * bind looks up twenty-two IDs in field order, binds the toolbar subtree through
 * ToolbarBinding.bind and returns a binding holding all of them. If any ID is absent it throws a
 * NullPointerException naming that ID, and no binding is returned.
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
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class ChargeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager bannerPager;

  /**
   * Typed only as View, so callers need a cast for any subclass method. The same holds for bar2,
   * chargeBar and freeChargeBar.
   */
  @NonNull
  public final View bar1;

  @NonNull
  public final View bar2;

  @NonNull
  public final View chargeBar;

  /**
   * SimpleDraweeView is Fresco's image view. This field and the other three drawee fields load
   * images through that library.
   */
  @NonNull
  public final SimpleDraweeView chargeIcon;

  @NonNull
  public final ConstraintLayout chargeLayout;

  @NonNull
  public final TextView chargeTitle;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final View freeChargeBar;

  @NonNull
  public final SimpleDraweeView freeChargeIcon;

  @NonNull
  public final ConstraintLayout freeChargeLayout;

  @NonNull
  public final TextView freeChargeTitle;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView inquire;

  /**
   * LoadingView_ is a custom view type. The binding only keeps the reference and sets none of its
   * state.
   */
  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView point;

  @NonNull
  public final SimpleDraweeView pointHandIcon;

  @NonNull
  public final SimpleDraweeView pointIcon;

  @NonNull
  public final ConstraintLayout pointLayout;

  @NonNull
  public final TextView pointText;

  /**
   * Held as a nested binding rather than a View, which gives typed access to the toolbar layout's
   * own children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private and called only from bind, after every argument has been confirmed present. The
   * argument order at that call must match these parameters.
   */
  private ChargeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager bannerPager, @NonNull View bar1, @NonNull View bar2,
      @NonNull View chargeBar, @NonNull SimpleDraweeView chargeIcon,
      @NonNull ConstraintLayout chargeLayout, @NonNull TextView chargeTitle,
      @NonNull TextView coupon, @NonNull View freeChargeBar,
      @NonNull SimpleDraweeView freeChargeIcon, @NonNull ConstraintLayout freeChargeLayout,
      @NonNull TextView freeChargeTitle, @NonNull TextView history, @NonNull TextView inquire,
      @NonNull LoadingView_ loading, @NonNull TextView nickname, @NonNull TextView point,
      @NonNull SimpleDraweeView pointHandIcon, @NonNull SimpleDraweeView pointIcon,
      @NonNull ConstraintLayout pointLayout, @NonNull TextView pointText,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.chargeBar = chargeBar;
    this.chargeIcon = chargeIcon;
    this.chargeLayout = chargeLayout;
    this.chargeTitle = chargeTitle;
    this.coupon = coupon;
    this.freeChargeBar = freeChargeBar;
    this.freeChargeIcon = freeChargeIcon;
    this.freeChargeLayout = freeChargeLayout;
    this.freeChargeTitle = freeChargeTitle;
    this.history = history;
    this.inquire = inquire;
    this.loading = loading;
    this.nickname = nickname;
    this.point = point;
    this.pointHandIcon = pointHandIcon;
    this.pointIcon = pointIcon;
    this.pointLayout = pointLayout;
    this.pointText = pointText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static ChargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, and addView attaches it when requested, so
    // bind never receives the parent. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.charge_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so a break leaves id holding the first missing view
    // in field order, from bannerPager to toolbar.
    missingId: {
      id = R.id.bannerPager;
      ViewPager bannerPager = rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.bar1;
      View bar1 = rootView.findViewById(id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = rootView.findViewById(id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.chargeBar;
      View chargeBar = rootView.findViewById(id);
      if (chargeBar == null) {
        break missingId;
      }

      id = R.id.chargeIcon;
      SimpleDraweeView chargeIcon = rootView.findViewById(id);
      if (chargeIcon == null) {
        break missingId;
      }

      id = R.id.chargeLayout;
      ConstraintLayout chargeLayout = rootView.findViewById(id);
      if (chargeLayout == null) {
        break missingId;
      }

      id = R.id.chargeTitle;
      TextView chargeTitle = rootView.findViewById(id);
      if (chargeTitle == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = rootView.findViewById(id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.freeChargeBar;
      View freeChargeBar = rootView.findViewById(id);
      if (freeChargeBar == null) {
        break missingId;
      }

      id = R.id.freeChargeIcon;
      SimpleDraweeView freeChargeIcon = rootView.findViewById(id);
      if (freeChargeIcon == null) {
        break missingId;
      }

      id = R.id.freeChargeLayout;
      ConstraintLayout freeChargeLayout = rootView.findViewById(id);
      if (freeChargeLayout == null) {
        break missingId;
      }

      id = R.id.freeChargeTitle;
      TextView freeChargeTitle = rootView.findViewById(id);
      if (freeChargeTitle == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.inquire;
      TextView inquire = rootView.findViewById(id);
      if (inquire == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.pointHandIcon;
      SimpleDraweeView pointHandIcon = rootView.findViewById(id);
      if (pointHandIcon == null) {
        break missingId;
      }

      id = R.id.pointIcon;
      SimpleDraweeView pointIcon = rootView.findViewById(id);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.pointLayout;
      ConstraintLayout pointLayout = rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.pointText;
      TextView pointText = rootView.findViewById(id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View first so that its presence is checked like the others before a
      // nested binding is made.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar root was found. Any exception from ToolbarBinding.bind
      // propagates from here uncaught.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Casting to ConstraintLayout means a root of another type throws ClassCastException, after
      // every lookup has passed.
      return new ChargeActivityBinding((ConstraintLayout) rootView, bannerPager, bar1, bar2,
          chargeBar, chargeIcon, chargeLayout, chargeTitle, coupon, freeChargeBar, freeChargeIcon,
          freeChargeLayout, freeChargeTitle, history, inquire, loading, nickname, point,
          pointHandIcon, pointIcon, pointLayout, pointText, binding_toolbar);
    }
    // Only reached through a break. The numeric id becomes its resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
