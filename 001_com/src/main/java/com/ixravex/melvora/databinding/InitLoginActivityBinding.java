/*
 * Binds the login layout: email and password fields with their titles, confirm, cancel and forgot
 * texts, a progress bar, a loading view, a scroll view, and several ConstraintLayout and
 * SimpleDraweeView fields. inflate hands its root to bind. bind resolves twenty child ids in the
 * order the fields are declared and builds one holder, or throws naming the first absent id. Every
 * field is final and non-null once construction succeeds.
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
import com.ixravex.melvora.internal.widget.TutorialProgressBar;
import com.ixravex.melvora.widget.LoadingView_;

/**
 * The root is the ConstraintLayout even though scrollView is also bound; bind checks only that
 * each id exists at or below the root, not how the views nest.
 */
public final class InitLoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final ConstraintLayout facebook;

  @NonNull
  public final SimpleDraweeView facebookIcon;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final ConstraintLayout google;

  @NonNull
  public final SimpleDraweeView googleIcon;

  /**
   * loading and progress use the app's own widget classes. Changing their view class in the layout
   * without changing these field types throws ClassCastException when bind runs.
   */
  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final TextView or;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TutorialProgressBar progress;

  @NonNull
  public final SimpleDraweeView qq;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout snsLayout;

  @NonNull
  public final ConstraintLayout twitter;

  @NonNull
  public final SimpleDraweeView twitterIcon;

  @NonNull
  public final SimpleDraweeView weibo;

  /**
   * Arguments follow field order. Two of the same type, such as emailEdit and passwordEdit, could
   * be swapped without a compile error, so the call in bind must keep this order.
   */
  private InitLoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText emailEdit, @NonNull TextView emailTitle,
      @NonNull ConstraintLayout facebook, @NonNull SimpleDraweeView facebookIcon,
      @NonNull TextView forgot, @NonNull ConstraintLayout google,
      @NonNull SimpleDraweeView googleIcon, @NonNull LoadingView_ loading, @NonNull TextView or,
      @NonNull EditText passwordEdit, @NonNull TextView passwordTitle,
      @NonNull TutorialProgressBar progress, @NonNull SimpleDraweeView qq,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout snsLayout,
      @NonNull ConstraintLayout twitter, @NonNull SimpleDraweeView twitterIcon,
      @NonNull SimpleDraweeView weibo) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.emailEdit = emailEdit;
    this.emailTitle = emailTitle;
    this.facebook = facebook;
    this.facebookIcon = facebookIcon;
    this.forgot = forgot;
    this.google = google;
    this.googleIcon = googleIcon;
    this.loading = loading;
    this.or = or;
    this.passwordEdit = passwordEdit;
    this.passwordTitle = passwordTitle;
    this.progress = progress;
    this.qq = qq;
    this.scrollView = scrollView;
    this.snsLayout = snsLayout;
    this.twitter = twitter;
    this.twitterIcon = twitterIcon;
    this.weibo = weibo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced off, inflate returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.init_login_activity, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitLoginActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in alphabetical order of field name, so the error names the alphabetically first
    // absent id. For example, if both passwordEdit and emailEdit are missing, emailEdit is
    // reported and passwordEdit is never checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = rootView.findViewById(id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      TextView emailTitle = rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.facebook;
      ConstraintLayout facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.facebookIcon;
      SimpleDraweeView facebookIcon = rootView.findViewById(id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = rootView.findViewById(id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.google;
      ConstraintLayout google = rootView.findViewById(id);
      if (google == null) {
        break missingId;
      }

      id = R.id.googleIcon;
      SimpleDraweeView googleIcon = rootView.findViewById(id);
      if (googleIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      // Assigning to LoadingView_ casts the found view, so this id must be on that class or a
      // subclass of it.
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = rootView.findViewById(id);
      if (or == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordTitle;
      TextView passwordTitle = rootView.findViewById(id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      TutorialProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qq;
      SimpleDraweeView qq = rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.snsLayout;
      ConstraintLayout snsLayout = rootView.findViewById(id);
      if (snsLayout == null) {
        break missingId;
      }

      id = R.id.twitter;
      ConstraintLayout twitter = rootView.findViewById(id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.twitterIcon;
      SimpleDraweeView twitterIcon = rootView.findViewById(id);
      if (twitterIcon == null) {
        break missingId;
      }

      id = R.id.weibo;
      SimpleDraweeView weibo = rootView.findViewById(id);
      if (weibo == null) {
        break missingId;
      }

      // All twenty lookups have succeeded here. A root of another type throws ClassCastException
      // instead of the missing-view error.
      return new InitLoginActivityBinding((ConstraintLayout) rootView, cancel, confirm, emailEdit,
          emailTitle, facebook, facebookIcon, forgot, google, googleIcon, loading, or, passwordEdit,
          passwordTitle, progress, qq, scrollView, snsLayout, twitter, twitterIcon, weibo);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
