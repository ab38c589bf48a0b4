/*
 * Binds the talk_list_item_com layout to typed fields, so callers reach its twelve child views
 * without doing lookups of their own. Each inflate overload builds the view tree and hands its
 * root to bind. bind looks up every child by id in a fixed order and builds the object only when
 * all of them are found. The fields are final and tied to that one tree, so a new tree needs a new
 * bind call.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class TalkListItemComBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it already typed as ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SimpleDraweeView faceTalkIcon;

  @NonNull
  public final SimpleDraweeView gif;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final SimpleDraweeView linkArrow;

  @NonNull
  public final SimpleDraweeView linkIcon;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Private, so instances come only from bind, directly or through inflate, and each field has
   * passed its null check before it gets here.
   */
  private TalkListItemComBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull ConstraintLayout contentLayout, @NonNull SimpleDraweeView faceTalkIcon,
      @NonNull SimpleDraweeView gif, @NonNull SimpleDraweeView icon, @NonNull SimpleDraweeView image,
      @NonNull SimpleDraweeView linkArrow, @NonNull SimpleDraweeView linkIcon,
      @NonNull TextView linkText, @NonNull TextView message, @NonNull TextView name,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.bar = bar;
    this.contentLayout = contentLayout;
    this.faceTalkIcon = faceTalkIcon;
    this.gif = gif;
    this.icon = icon;
    this.image = image;
    this.linkArrow = linkArrow;
    this.linkIcon = linkIcon;
    this.linkText = linkText;
    this.message = message;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkListItemComBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkListItemComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout params. It also returns the
    // inflated root itself rather than the parent, and bind needs that root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.talk_list_item_com, parent, false);
    // parent is touched only in this branch, so a null parent is accepted when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkListItemComBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    // findViewById searches the whole subtree under rootView, so a child is still found if it
    // moves deeper in the layout, as long as its id is kept.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.faceTalkIcon;
      SimpleDraweeView faceTalkIcon = rootView.findViewById(id);
      if (faceTalkIcon == null) {
        break missingId;
      }

      id = R.id.gif;
      SimpleDraweeView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linkArrow;
      SimpleDraweeView linkArrow = rootView.findViewById(id);
      if (linkArrow == null) {
        break missingId;
      }

      id = R.id.linkIcon;
      SimpleDraweeView linkIcon = rootView.findViewById(id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a tree whose root is another type throws
      // ClassCastException here, even when all twelve children were found.
      return new TalkListItemComBinding((ConstraintLayout) rootView, bar, contentLayout,
          faceTalkIcon, gif, icon, image, linkArrow, linkIcon, linkText, message, name, time);
    }
    // Reached only through a break, with id holding the first missing view. For example, if
    // message is absent, the lookups for bar through linkText succeed, and the exception reads
    // "Missing required view with ID: <package>:id/message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
