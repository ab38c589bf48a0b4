/*
 * Holds typed references to the views of the chat_activity layout so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order and then calls the private constructor with
 * every result. The root itself must be a DrawerLayout: bind casts it rather than looking it up,
 * and the same object fills both getRoot and the drawerLayout field. The toolbar entry is not a
 * view but a nested ToolbarBinding built from the included toolbar view.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talralin.ads.BannerAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BannerAd adView;

  @NonNull
  public final View bar;

  @NonNull
  public final View bar1;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final SimpleDraweeView config;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final View hBar;

  @NonNull
  public final SimpleDraweeView invite;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final TextView inviteTime;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final SimpleDraweeView noticeArrow;

  @NonNull
  public final TextView noticeClose;

  @NonNull
  public final TextView noticeFold;

  @NonNull
  public final SimpleDraweeView noticeIcon;

  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SimpleDraweeView send;

  /**
   * A nested binding over the included toolbar view, so its children are reached through this
   * object rather than through a plain View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View vBar;

  /**
   * Private so that only bind creates instances, after every view argument has passed its null
   * check; the constructor itself performs no checks.
   */
  private ChatActivityBinding(@NonNull DrawerLayout rootView, @NonNull BannerAd adView,
      @NonNull View bar, @NonNull View bar1, @NonNull RecyclerView chatList,
      @NonNull SimpleDraweeView config, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout editLayout, @NonNull View hBar, @NonNull SimpleDraweeView invite,
      @NonNull TextView inviteText, @NonNull TextView inviteTime,
      @NonNull RecyclerView memberList, @NonNull EditText messageEdit,
      @NonNull SimpleDraweeView noticeArrow, @NonNull TextView noticeClose,
      @NonNull TextView noticeFold, @NonNull SimpleDraweeView noticeIcon,
      @NonNull ConstraintLayout noticeLayout, @NonNull TextView noticeText,
      @NonNull ConstraintLayout rootLayout, @NonNull SimpleDraweeView send,
      @NonNull ToolbarBinding toolbar, @NonNull View vBar) {
    this.rootView = rootView;
    this.adView = adView;
    this.bar = bar;
    this.bar1 = bar1;
    this.chatList = chatList;
    this.config = config;
    this.drawerLayout = drawerLayout;
    this.editLayout = editLayout;
    this.hBar = hBar;
    this.invite = invite;
    this.inviteText = inviteText;
    this.inviteTime = inviteTime;
    this.memberList = memberList;
    this.messageEdit = messageEdit;
    this.noticeArrow = noticeArrow;
    this.noticeClose = noticeClose;
    this.noticeFold = noticeFold;
    this.noticeIcon = noticeIcon;
    this.noticeLayout = noticeLayout;
    this.noticeText = noticeText;
    this.rootLayout = rootLayout;
    this.send = send;
    this.toolbar = toolbar;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams built from a parent; the caller
    // must attach the root itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the inflated root and not
    // the parent; passing parent still lets the inflater build LayoutParams of the parent's type
    // for the root.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    // Attachment is done by hand after inflation; attachToParent true with a null parent reaches
    // addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // A normal pass ends in the return inside this labeled block, so the only way past its closing
    // brace is a break, which leaves id holding the view that was not found. For example, if
    // chatList is absent, adView, bar and bar1 resolve, id becomes R.id.chatList, the check
    // breaks, and the exception names chatList.
    missingId: {
      id = R.id.adView;
      // findViewById searches rootView and its descendants, and the generic result is cast on
      // assignment, so a view with the right id but another type throws ClassCastException here
      // instead of breaking out.
      BannerAd adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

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

      id = R.id.chatList;
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.config;
      SimpleDraweeView config = rootView.findViewById(id);
      if (config == null) {
        break missingId;
      }

      // The drawer is the root itself, so there is no lookup or null check; a root of another type
      // throws ClassCastException at this cast instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.editLayout;
      LinearLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.hBar;
      View hBar = rootView.findViewById(id);
      if (hBar == null) {
        break missingId;
      }

      id = R.id.invite;
      SimpleDraweeView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.inviteText;
      TextView inviteText = rootView.findViewById(id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.inviteTime;
      TextView inviteTime = rootView.findViewById(id);
      if (inviteTime == null) {
        break missingId;
      }

      id = R.id.memberList;
      RecyclerView memberList = rootView.findViewById(id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.messageEdit;
      EditText messageEdit = rootView.findViewById(id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.noticeArrow;
      SimpleDraweeView noticeArrow = rootView.findViewById(id);
      if (noticeArrow == null) {
        break missingId;
      }

      id = R.id.noticeClose;
      TextView noticeClose = rootView.findViewById(id);
      if (noticeClose == null) {
        break missingId;
      }

      id = R.id.noticeFold;
      TextView noticeFold = rootView.findViewById(id);
      if (noticeFold == null) {
        break missingId;
      }

      id = R.id.noticeIcon;
      SimpleDraweeView noticeIcon = rootView.findViewById(id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      ConstraintLayout noticeLayout = rootView.findViewById(id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.send;
      SimpleDraweeView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before vBar is checked, so any exception from ToolbarBinding.bind surfaces ahead of a
      // missing vBar.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.vBar;
      View vBar = rootView.findViewById(id);
      if (vBar == null) {
        break missingId;
      }

      return new ChatActivityBinding((DrawerLayout) rootView, adView, bar, bar1, chatList, config,
          drawerLayout, editLayout, hBar, invite, inviteText, inviteTime, memberList, messageEdit,
          noticeArrow, noticeClose, noticeFold, noticeIcon, noticeLayout, noticeText, rootLayout,
          send, binding_toolbar, vBar);
    }
    // getResourceName gives the full name in package:type/entry form, ending in :id/ plus the
    // missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
