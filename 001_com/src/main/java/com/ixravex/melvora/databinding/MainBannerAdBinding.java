/*
 * Binds the main_banner_ad layout, whose root is a RelativeLayout. inflate loads it under an
 * optional parent and passes the root to bind. bind resolves each snake_case view ID, such as
 * btn_cta, into a camelCase field, such as btnCta. It returns all of them in one holder whose
 * fields never change. The first ID that cannot be found ends binding with an exception naming it.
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

public final class MainBannerAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnCta and tvTitle are TextViews, and the other three children are ImageViews. A view of
   * another type under these IDs makes the assignment in bind throw ClassCastException.
   */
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

  private MainBannerAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCta,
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

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static MainBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches it and throws if the parent
    // is null while attachToParent is true.
    View root = inflater.inflate(R.layout.main_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBannerAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // The order is btn_cta, iv_content, iv_privacy, iv_user_photo, tv_title. If the first two
      // exist but iv_privacy is absent, id stays R.id.iv_privacy and the message names it.
      id = R.id.btn_cta;
      TextView btnCta = rootView.findViewById(R.id.btn_cta);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(R.id.iv_content);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = rootView.findViewById(R.id.iv_privacy);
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

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new MainBannerAdBinding((RelativeLayout) rootView, btnCta, ivContent, ivPrivacy,
          ivUserPhoto, tvTitle);
    }
    // id holds the ID of the failed lookup, because each step sets it before the search;
    // getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
