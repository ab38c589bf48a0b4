/*
 * Inflates or wraps the init_register_activity layout and keeps typed references to its views, so
 * callers skip their own id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up every required id under that root in a fixed order, then feeds the
 * results to the private constructor. It stops at the first id it cannot find and throws a
 * NullPointerException naming that id, so an instance exists only when all views were found. The
 * root must be a ConstraintLayout, and it is stored twice, as rootView and as rootLayout.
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
 * Every field is final and assigned once by the private constructor, so instances come only from
 * bind or from inflate, which delegates to bind.
 */
public final class InitRegisterActivityBinding implements ViewBinding {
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
  public final ConstraintLayout google;

  @NonNull
  public final SimpleDraweeView googleIcon;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final EditText nickEdit;

  @NonNull
  public final TextView nickTitle;

  @NonNull
  public final TextView or;

  @NonNull
  public final EditText passwordConfirmEdit;

  @NonNull
  public final TextView passwordConfirmTitle;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView passwordTitle;

  @NonNull
  public final TutorialProgressBar progress;

  @NonNull
  public final SimpleDraweeView qq;

  @NonNull
  public final TextView register;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it always refers to the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout snsLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final ConstraintLayout twitter;

  @NonNull
  public final SimpleDraweeView twitterIcon;

  @NonNull
  public final SimpleDraweeView weibo;

  private InitRegisterActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText emailEdit, @NonNull TextView emailTitle,
      @NonNull ConstraintLayout facebook, @NonNull SimpleDraweeView facebookIcon,
      @NonNull ConstraintLayout google, @NonNull SimpleDraweeView googleIcon,
      @NonNull LoadingView_ loading, @NonNull EditText nickEdit, @NonNull TextView nickTitle,
      @NonNull TextView or, @NonNull EditText passwordConfirmEdit,
      @NonNull TextView passwordConfirmTitle, @NonNull EditText passwordEdit,
      @NonNull TextView passwordTitle, @NonNull TutorialProgressBar progress,
      @NonNull SimpleDraweeView qq, @NonNull TextView register,
      @NonNull ConstraintLayout rootLayout, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout snsLayout, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull ConstraintLayout twitter,
      @NonNull SimpleDraweeView twitterIcon, @NonNull SimpleDraweeView weibo) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.emailEdit = emailEdit;
    this.emailTitle = emailTitle;
    this.facebook = facebook;
    this.facebookIcon = facebookIcon;
    this.google = google;
    this.googleIcon = googleIcon;
    this.loading = loading;
    this.nickEdit = nickEdit;
    this.nickTitle = nickTitle;
    this.or = or;
    this.passwordConfirmEdit = passwordConfirmEdit;
    this.passwordConfirmTitle = passwordConfirmTitle;
    this.passwordEdit = passwordEdit;
    this.passwordTitle = passwordTitle;
    this.progress = progress;
    this.qq = qq;
    this.register = register;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.snsLayout = snsLayout;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.twitter = twitter;
    this.twitterIcon = twitterIcon;
    this.weibo = weibo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the narrower ConstraintLayout type instead of View, which a covariant override of
    // the interface method allows.
    return rootView;
  }

  @NonNull
  public static InitRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done separately below, so bind always receives the layout's own
    // root, never the parent.
    View root = inflater.inflate(R.layout.init_register_activity, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitRegisterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so after a break, id names the view that failed. For
    // example, if emailEdit and or are both absent, the block breaks at emailEdit and only that id
    // is reported.
    missingId: {
      id = R.id.cancel;
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type on assignment, so a view with this id but another class fails with ClassCastException
      // rather than the missing-view error.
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
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nickEdit;
      EditText nickEdit = rootView.findViewById(id);
      if (nickEdit == null) {
        break missingId;
      }

      id = R.id.nickTitle;
      TextView nickTitle = rootView.findViewById(id);
      if (nickTitle == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = rootView.findViewById(id);
      if (or == null) {
        break missingId;
      }

      id = R.id.passwordConfirmEdit;
      EditText passwordConfirmEdit = rootView.findViewById(id);
      if (passwordConfirmEdit == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTitle;
      TextView passwordConfirmTitle = rootView.findViewById(id);
      if (passwordConfirmTitle == null) {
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

      id = R.id.register;
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so a root of another type throws
      // ClassCastException, not the missing-id error. id still holds R.id.register here, which
      // does no harm because this step never breaks.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = rootView.findViewById(id);
      if (title3 == null) {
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

      // Reached only when every lookup succeeded; the root is cast again for the rootView field.
      return new InitRegisterActivityBinding((ConstraintLayout) rootView, cancel, confirm,
          emailEdit, emailTitle, facebook, facebookIcon, google, googleIcon, loading, nickEdit,
          nickTitle, or, passwordConfirmEdit, passwordConfirmTitle, passwordEdit, passwordTitle,
          progress, qq, register, rootLayout, scrollView, snsLayout, title1, title2, title3, twitter,
          twitterIcon, weibo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, ending in
    // id/weibo for example, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a missing view at bind time, instead of later as a null field
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
