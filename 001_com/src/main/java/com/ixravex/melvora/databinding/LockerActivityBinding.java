/*
 * Holds typed references to the views of the locker_activity layout, so callers do not look them
 * up by ID. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by ID in a fixed order and hands them all to the private constructor; it can
 * also be called directly on a tree inflated elsewhere. The root must be a DrawerLayout, and that
 * one object is exposed both as getRoot() and as the drawerLayout field. Every field is final, so
 * a binding stays tied to the single tree it was bound to.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.view.TouchViewPager;
import com.ixravex.melvora.widget.LoadingView_;

public final class LockerActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), as ViewBinding requires; it is the same
   * instance that drawerLayout holds.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final SimpleDraweeView drawerHandle;

  /**
   * Not found by ID: bind fills it by casting the root itself, so it is always identical to
   * rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SimpleDraweeView exit;

  @NonNull
  public final SimpleDraweeView exitArrow1;

  @NonNull
  public final SimpleDraweeView exitArrow2;

  @NonNull
  public final SimpleDraweeView icon;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View iconHandle;

  @NonNull
  public final TouchViewPager imagePager;

  @NonNull
  public final SimpleDraweeView induceTalkIcon;

  @NonNull
  public final TextView induceTalkText;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final ConstraintLayout lockerLayout;

  @NonNull
  public final SimpleDraweeView move;

  @NonNull
  public final SimpleDraweeView moveArrow1;

  @NonNull
  public final SimpleDraweeView moveArrow2;

  @NonNull
  public final View statusBarBg;

  @NonNull
  public final TextView time;

  /**
   * Private so that instances come only from bind, which passes a non-null view from the same tree
   * for every argument.
   */
  private LockerActivityBinding(@NonNull DrawerLayout rootView, @NonNull TextView date,
      @NonNull SimpleDraweeView drawerHandle, @NonNull DrawerLayout drawerLayout,
      @NonNull SimpleDraweeView exit, @NonNull SimpleDraweeView exitArrow1,
      @NonNull SimpleDraweeView exitArrow2, @NonNull SimpleDraweeView icon, @NonNull View iconHandle,
      @NonNull TouchViewPager imagePager, @NonNull SimpleDraweeView induceTalkIcon,
      @NonNull TextView induceTalkText, @NonNull LoadingView_ loading,
      @NonNull ConstraintLayout lockerLayout, @NonNull SimpleDraweeView move,
      @NonNull SimpleDraweeView moveArrow1, @NonNull SimpleDraweeView moveArrow2,
      @NonNull View statusBarBg, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.drawerHandle = drawerHandle;
    this.drawerLayout = drawerLayout;
    this.exit = exit;
    this.exitArrow1 = exitArrow1;
    this.exitArrow2 = exitArrow2;
    this.icon = icon;
    this.iconHandle = iconHandle;
    this.imagePager = imagePager;
    this.induceTalkIcon = induceTalkIcon;
    this.induceTalkText = induceTalkText;
    this.loading = loading;
    this.lockerLayout = lockerLayout;
    this.move = move;
    this.moveArrow1 = moveArrow1;
    this.moveArrow2 = moveArrow2;
    this.statusBarBg = statusBarBg;
    this.time = time;
  }

  /**
   * Narrows the ViewBinding return type to DrawerLayout, so callers can use drawer methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes get no parent LayoutParams, and nothing is
   * attached.
   */
  @NonNull
  public static LockerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still builds the root's LayoutParams from that
    // parent, but returns the inflated root rather than the parent. Attaching is then done by
    // hand, so bind always receives the locker_activity root.
    View root = inflater.inflate(R.layout.locker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    missingId: {
      // id always holds the lookup in progress, so a break leaves the block with the failing ID
      // still set. If both date and time are absent, only date is reported, because it is checked
      // first.
      id = R.id.date;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view of another class under this ID fails with ClassCastException rather than
      // with the missing-view message.
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.drawerHandle;
      SimpleDraweeView drawerHandle = rootView.findViewById(id);
      if (drawerHandle == null) {
        break missingId;
      }

      // Cast rather than looked up, because the drawer layout is the root. A root of another class
      // throws ClassCastException here, before the lookups from exit onward run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.exit;
      SimpleDraweeView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.exitArrow1;
      SimpleDraweeView exitArrow1 = rootView.findViewById(id);
      if (exitArrow1 == null) {
        break missingId;
      }

      id = R.id.exitArrow2;
      SimpleDraweeView exitArrow2 = rootView.findViewById(id);
      if (exitArrow2 == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconHandle;
      View iconHandle = rootView.findViewById(id);
      if (iconHandle == null) {
        break missingId;
      }

      id = R.id.imagePager;
      TouchViewPager imagePager = rootView.findViewById(id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.induceTalkIcon;
      SimpleDraweeView induceTalkIcon = rootView.findViewById(id);
      if (induceTalkIcon == null) {
        break missingId;
      }

      id = R.id.induceTalkText;
      TextView induceTalkText = rootView.findViewById(id);
      if (induceTalkText == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lockerLayout;
      ConstraintLayout lockerLayout = rootView.findViewById(id);
      if (lockerLayout == null) {
        break missingId;
      }

      id = R.id.move;
      SimpleDraweeView move = rootView.findViewById(id);
      if (move == null) {
        break missingId;
      }

      id = R.id.moveArrow1;
      SimpleDraweeView moveArrow1 = rootView.findViewById(id);
      if (moveArrow1 == null) {
        break missingId;
      }

      id = R.id.moveArrow2;
      SimpleDraweeView moveArrow2 = rootView.findViewById(id);
      if (moveArrow2 == null) {
        break missingId;
      }

      id = R.id.statusBarBg;
      View statusBarBg = rootView.findViewById(id);
      if (statusBarBg == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the root field, which
      // yields the same object as drawerLayout.
      return new LockerActivityBinding((DrawerLayout) rootView, date, drawerHandle, drawerLayout,
          exit, exitArrow1, exitArrow2, icon, iconHandle, imagePager, induceTalkIcon,
          induceTalkText, loading, lockerLayout, move, moveArrow1, moveArrow2, statusBarBg, time);
    }
    // getResourceName turns the numeric ID into its package:type/name string, so the message names
    // the layout ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no partly filled binding is ever returned, so every @NonNull field holds
    // a real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
