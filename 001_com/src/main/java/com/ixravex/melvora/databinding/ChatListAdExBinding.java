/*
 * Wraps the chat_list_ad_ex layout, whose RelativeLayout root holds the same five IDs as
 * chat_list_ad but with different view classes. btnCta is a Button, ivContent and ivPrivacy are
 * FrameLayouts, ivUserPhoto is an ImageView and tvTitle is a TextView. inflate builds the tree and
 * bind resolves and type-checks each view before building the holder.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class ChatListAdExBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCta;

  /**
   * A FrameLayout despite its iv prefix, so code written for ChatListAdBinding.ivContent as an
   * ImageView does not carry over.
   */
  @NonNull
  public final FrameLayout ivContent;

  @NonNull
  public final FrameLayout ivPrivacy;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final TextView tvTitle;

  private ChatListAdExBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCta,
      @NonNull FrameLayout ivContent, @NonNull FrameLayout ivPrivacy,
      @NonNull ImageView ivUserPhoto, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.ivContent = ivContent;
    this.ivPrivacy = ivPrivacy;
    this.ivUserPhoto = ivUserPhoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListAdExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListAdExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is attached below when attachToParent is true
    // and parent is non-null.
    View root = inflater.inflate(R.layout.chat_list_ad_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListAdExBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cta;
      // Expects a Button here, while ChatListAdBinding expects a TextView under the same
      // R.id.btn_cta; a mismatched tree throws ClassCastException on this assignment.
      Button btnCta = rootView.findViewById(id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.iv_content;
      FrameLayout ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      FrameLayout ivPrivacy = rootView.findViewById(id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      ImageView ivUserPhoto = rootView.findViewById(id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ChatListAdExBinding((RelativeLayout) rootView, btnCta, ivContent, ivPrivacy,
          ivUserPhoto, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
