/*
 * Gives typed access to the views of the message_theme_wechat_fragment layout, a scroll view with
 * preview and edit areas and a WechatMessageView_. inflate loads the layout and hands its root to
 * bind, and bind can also be called directly on a root that is already inflated. bind checks
 * fifteen ids in a fixed order, with wechat last, and calls the private constructor only when all
 * are found. Otherwise the first absent id ends the checks and is named in a NullPointerException,
 * so each field of a built object refers to a real view.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.message.WechatMessageView_;

public final class MessageThemeWechatFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, exposed only by getRoot and typed as ScrollView because bind casts it
   * so.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and non-null, assigned once from a lookup under the root that has
   * already passed its null check.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final View bar2;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final SimpleDraweeView iconEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final SimpleDraweeView previewBg;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView time;

  @NonNull
  public final EditText timeEdit;

  /**
   * Typed with the app's own message view class; bind casts the found view to WechatMessageView_
   * when assigning it.
   */
  @NonNull
  public final WechatMessageView_ wechat;

  /**
   * Only bind calls this, and only after all fifteen lookups have returned non-null views.
   */
  private MessageThemeWechatFragmentBinding(@NonNull ScrollView rootView, @NonNull View bar,
      @NonNull View bar2, @NonNull TextView date, @NonNull TextView durationTitle,
      @NonNull ConstraintLayout editLayout, @NonNull TextView editTitle,
      @NonNull SimpleDraweeView iconEdit, @NonNull EditText nameEdit,
      @NonNull SimpleDraweeView previewBg, @NonNull ConstraintLayout previewLayout,
      @NonNull TextView previewTitle, @NonNull TextView secondText, @NonNull TextView time,
      @NonNull EditText timeEdit, @NonNull WechatMessageView_ wechat) {
    this.rootView = rootView;
    this.bar = bar;
    this.bar2 = bar2;
    this.date = date;
    this.durationTitle = durationTitle;
    this.editLayout = editLayout;
    this.editTitle = editTitle;
    this.iconEdit = iconEdit;
    this.nameEdit = nameEdit;
    this.previewBg = previewBg;
    this.previewLayout = previewLayout;
    this.previewTitle = previewTitle;
    this.secondText = secondText;
    this.time = time;
    this.timeEdit = timeEdit;
    this.wechat = wechat;
  }

  /**
   * Returns the root as ScrollView, a narrower type than ViewBinding.getRoot declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left detached with no parent-made layout
   * params, and the caller adds it to a hierarchy itself.
   */
  @NonNull
  public static MessageThemeWechatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageThemeWechatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout root, not parent; the
    // parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.message_theme_wechat_fragment, parent, false);
    // Adding the root here stands in for attaching during inflate; parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageThemeWechatFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // A break skips the constructor and goes straight to the error below. If only wechat is
    // absent, fourteen lookups succeed and id holds R.id.wechat at the break.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = rootView.findViewById(id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.durationTitle;
      TextView durationTitle = rootView.findViewById(id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.editLayout;
      ConstraintLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editTitle;
      TextView editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      SimpleDraweeView iconEdit = rootView.findViewById(id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.previewBg;
      SimpleDraweeView previewBg = rootView.findViewById(id);
      if (previewBg == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      ConstraintLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.previewTitle;
      TextView previewTitle = rootView.findViewById(id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeEdit;
      EditText timeEdit = rootView.findViewById(id);
      if (timeEdit == null) {
        break missingId;
      }

      id = R.id.wechat;
      WechatMessageView_ wechat = rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new MessageThemeWechatFragmentBinding((ScrollView) rootView, bar, bar2, date,
          durationTitle, editLayout, editTitle, iconEdit, nameEdit, previewBg, previewLayout,
          previewTitle, secondText, time, timeEdit, wechat);
    }
    // The name comes as package:type/entry, e.g. com.ixravex.melvora:id/wechat, so the missing
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and any inflate call that led to it; nothing is returned for a
    // partial layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
