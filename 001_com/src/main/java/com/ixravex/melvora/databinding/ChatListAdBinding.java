/*
 * Wraps the chat_list_ad layout, whose root is a RelativeLayout, holding a TextView button, three
 * ImageViews and a title TextView. inflate creates the tree and calls bind. bind checks each ID
 * and returns the holder only when all five resolve with the expected types.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class ChatListAdBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots of the other layouts, so getRoot
   * returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCta;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final TextView tvTitle;

  private ChatListAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCta,
      @NonNull ImageView ivContent, @NonNull ImageView ivPrivacy, @NonNull ImageView ivUserPhoto,
      @NonNull TextView tvTitle) {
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
  public static ChatListAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; attachment requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same IDs appear in chat_list_ad_ex with other view classes, so this binding must be
      // given a tree from its own layout, or the typed assignments throw ClassCastException.
      id = R.id.btn_cta;
      TextView btnCta = rootView.findViewById(id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = rootView.findViewById(id);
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

      // The root view must be a RelativeLayout; any other root makes this cast throw.
      return new ChatListAdBinding((RelativeLayout) rootView, btnCta, ivContent, ivPrivacy,
          ivUserPhoto, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first ID, in lookup order, that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
