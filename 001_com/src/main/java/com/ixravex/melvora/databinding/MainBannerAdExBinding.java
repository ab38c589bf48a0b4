/*
 * Binds the main_banner_ad_ex layout, whose root is a RelativeLayout. It resolves the same five
 * IDs as MainBannerAdBinding but with different view types. inflate loads the layout under an
 * optional parent and passes the root to bind. bind finds each child by ID and returns them in a
 * holder whose fields never change. The first missing ID stops binding with an exception that
 * names it.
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

public final class MainBannerAdExBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Button here, where MainBannerAdBinding types the same ID as a TextView, so code written for
   * one binding's field types does not carry over to the other.
   */
  @NonNull
  public final Button btnCta;

  /**
   * ivContent and ivPrivacy are FrameLayouts, so content goes into them as child views. Despite
   * the iv prefix, they are not ImageViews.
   */
  @NonNull
  public final FrameLayout ivContent;

  @NonNull
  public final FrameLayout ivPrivacy;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final TextView tvTitle;

  private MainBannerAdExBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCta,
      @NonNull FrameLayout ivContent, @NonNull FrameLayout ivPrivacy, @NonNull ImageView ivUserPhoto,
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

  /**
   * Passes no parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static MainBannerAdExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBannerAdExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The separate addView throws if attachToParent is
    // true and the parent is null.
    View root = inflater.inflate(R.layout.main_banner_ad_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBannerAdExBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups follow this order. If btn_cta exists but iv_content is absent, id is left at
      // R.id.iv_content and that name is reported.
      id = R.id.btn_cta;
      Button btnCta = rootView.findViewById(R.id.btn_cta);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.iv_content;
      // Assigning to FrameLayout throws ClassCastException if the view under iv_content is of
      // another type.
      FrameLayout ivContent = rootView.findViewById(R.id.iv_content);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      FrameLayout ivPrivacy = rootView.findViewById(R.id.iv_privacy);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      ImageView ivUserPhoto = rootView.findViewById(R.id.iv_user_photo);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new MainBannerAdExBinding((RelativeLayout) rootView, btnCta, ivContent, ivPrivacy,
          ivUserPhoto, tvTitle);
    }
    // Resolves the recorded ID to its full package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
