/*
 * Binds the talk_activity layout, whose root ConstraintLayout holds twelve required children: four
 * SimpleDraweeViews, a TextView, a BannerAd, an EditText, a nested ConstraintLayout, a
 * RecyclerView, two plain views and an included toolbar. inflate loads the layout and passes the
 * root to bind. bind looks up each ID in declaration order and stops at the first one absent,
 * throwing with its resource name. Otherwise it constructs the binding with every reference set,
 * so no public field is ever null.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talralin.ads.BannerAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class TalkActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView action;

  @NonNull
  public final TextView actionNew;

  @NonNull
  public final BannerAd adView;

  @NonNull
  public final SimpleDraweeView background;

  @NonNull
  public final View bar;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final SimpleDraweeView order;

  @NonNull
  public final SimpleDraweeView send;

  @NonNull
  public final RecyclerView talkList;

  /**
   * Wraps the included toolbar; the toolbar's own children are reached through this nested
   * binding, not through fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View toolbarBottomBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found under rootView.
   */
  private TalkActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView action, @NonNull TextView actionNew, @NonNull BannerAd adView,
      @NonNull SimpleDraweeView background, @NonNull View bar, @NonNull ConstraintLayout editLayout,
      @NonNull EditText messageEdit, @NonNull SimpleDraweeView order,
      @NonNull SimpleDraweeView send, @NonNull RecyclerView talkList,
      @NonNull ToolbarBinding toolbar, @NonNull View toolbarBottomBar) {
    this.rootView = rootView;
    this.action = action;
    this.actionNew = actionNew;
    this.adView = adView;
    this.background = background;
    this.bar = bar;
    this.editLayout = editLayout;
    this.messageEdit = messageEdit;
    this.order = order;
    this.send = send;
    this.talkList = talkList;
    this.toolbar = toolbar;
    this.toolbarBottomBar = toolbarBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and is added to parent afterwards only when
    // attachToParent is true; bind runs on that root either way.
    View root = inflater.inflate(R.layout.talk_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved. Each null lookup leaves the labeled block with id still set to
    // it, so the message names the first missing view in the order action, actionNew, adView,
    // background, bar, editLayout, messageEdit, order, send, talkList, toolbar, toolbarBottomBar.
    int id;
    missingId: {
      id = R.id.action;
      // Each cast assumes the layout element has the declared type or a subclass; a mismatch
      // throws ClassCastException instead of the missing-view exception.
      SimpleDraweeView action = (SimpleDraweeView) rootView.findViewById(R.id.action);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionNew;
      TextView actionNew = (TextView) rootView.findViewById(R.id.actionNew);
      if (actionNew == null) {
        break missingId;
      }

      id = R.id.adView;
      BannerAd adView = (BannerAd) rootView.findViewById(R.id.adView);
      if (adView == null) {
        break missingId;
      }

      id = R.id.background;
      SimpleDraweeView background = (SimpleDraweeView) rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = rootView.findViewById(R.id.bar);
      if (bar == null) {
        break missingId;
      }

      id = R.id.editLayout;
      ConstraintLayout editLayout = (ConstraintLayout) rootView.findViewById(R.id.editLayout);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.messageEdit;
      EditText messageEdit = (EditText) rootView.findViewById(R.id.messageEdit);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.order;
      SimpleDraweeView order = (SimpleDraweeView) rootView.findViewById(R.id.order);
      if (order == null) {
        break missingId;
      }

      id = R.id.send;
      SimpleDraweeView send = (SimpleDraweeView) rootView.findViewById(R.id.send);
      if (send == null) {
        break missingId;
      }

      id = R.id.talkList;
      RecyclerView talkList = (RecyclerView) rootView.findViewById(R.id.talkList);
      if (talkList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before toolbarBottomBar is checked, so an exception from
      // ToolbarBinding.bind surfaces first even if toolbarBottomBar is also absent.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.toolbarBottomBar;
      View toolbarBottomBar = rootView.findViewById(R.id.toolbarBottomBar);
      if (toolbarBottomBar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout, matching the return type
      // of getRoot.
      return new TalkActivityBinding((ConstraintLayout) rootView, action, actionNew, adView,
          background, bar, editLayout, messageEdit, order, send, talkList, binding_toolbar,
          toolbarBottomBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing send
    // view is reported by a name ending in id/send rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
