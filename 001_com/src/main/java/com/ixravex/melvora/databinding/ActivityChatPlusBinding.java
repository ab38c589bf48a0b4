/*
 * Wraps the view tree inflated from the activity_chat_plus layout, whose root is a DrawerLayout,
 * and exposes 23 public final view fields, 22 found by id and one that is the root itself. Either
 * inflate overload builds the tree and hands it to bind. bind looks up each required id in a fixed
 * order and passes the results to the private constructor. bind can also be called directly on a
 * tree inflated elsewhere. Once built, the instance holds no mutable state: every field is set
 * once in the constructor, and getRoot returns the same DrawerLayout that drawerLayout holds.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mopub.mobileads.MoPubView;
import com.ixravex.melvora.R;

public final class ActivityChatPlusBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MoPubView adView;

  /**
   * Typed as plain View, so the layout may use any view class for this id without a cast failing
   * in bind.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final View bar1;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final SimpleDraweeView config;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always identical to
   * rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final View hBar;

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

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView topTextview;

  @NonNull
  public final ImageView topleftImageview;

  @NonNull
  public final ImageView toprightImageview;

  @NonNull
  public final View vBar;

  /**
   * Private so instances only come from bind, which has already checked that every argument was
   * found. It only stores references and checks nothing itself.
   */
  private ActivityChatPlusBinding(@NonNull DrawerLayout rootView, @NonNull MoPubView adView,
      @NonNull View bar, @NonNull View bar1, @NonNull RecyclerView chatList,
      @NonNull SimpleDraweeView config, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout editLayout, @NonNull View hBar, @NonNull RecyclerView memberList,
      @NonNull EditText messageEdit, @NonNull SimpleDraweeView noticeArrow,
      @NonNull TextView noticeClose, @NonNull TextView noticeFold,
      @NonNull SimpleDraweeView noticeIcon, @NonNull ConstraintLayout noticeLayout,
      @NonNull TextView noticeText, @NonNull ConstraintLayout rootLayout,
      @NonNull SimpleDraweeView send, @NonNull LinearLayout topLayout,
      @NonNull TextView topTextview, @NonNull ImageView topleftImageview,
      @NonNull ImageView toprightImageview, @NonNull View vBar) {
    this.rootView = rootView;
    this.adView = adView;
    this.bar = bar;
    this.bar1 = bar1;
    this.chatList = chatList;
    this.config = config;
    this.drawerLayout = drawerLayout;
    this.editLayout = editLayout;
    this.hBar = hBar;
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
    this.topLayout = topLayout;
    this.topTextview = topTextview;
    this.topleftImageview = topleftImageview;
    this.toprightImageview = toprightImageview;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed for attaching, so the inflater returns the layout's own root rather
    // than the parent, while the parent still supplies the root's layout params. Adding the view
    // below instead of here means bind gets the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_chat_plus, parent, false);
    // A non-null parent is required whenever attachToParent is true, because parent.addView is
    // called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatPlusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id holding the first missing
    // view in the listed order. For example, if bar and config are both absent, the error names
    // bar.
    missingId: {
      id = R.id.adView;
      MoPubView adView = rootView.findViewById(id);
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

      // Because the root itself is the drawer, this cast throws ClassCastException rather than the
      // missing-view error. That happens when bind gets a root that is not a DrawerLayout but the
      // five earlier views were all found.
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

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_textview;
      TextView topTextview = rootView.findViewById(id);
      if (topTextview == null) {
        break missingId;
      }

      id = R.id.topleft_imageview;
      ImageView topleftImageview = rootView.findViewById(id);
      if (topleftImageview == null) {
        break missingId;
      }

      id = R.id.topright_imageview;
      ImageView toprightImageview = rootView.findViewById(id);
      if (toprightImageview == null) {
        break missingId;
      }

      id = R.id.vBar;
      View vBar = rootView.findViewById(id);
      if (vBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new ActivityChatPlusBinding((DrawerLayout) rootView, adView, bar, bar1, chatList,
          config, drawerLayout, editLayout, hBar, memberList, messageEdit, noticeArrow,
          noticeClose, noticeFold, noticeIcon, noticeLayout, noticeText, rootLayout, send,
          topLayout, topTextview, topleftImageview, toprightImageview, vBar);
    }
    // Turns the numeric id into its package-qualified resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
