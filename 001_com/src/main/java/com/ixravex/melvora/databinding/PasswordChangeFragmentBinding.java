/*
 * Binds the password_change_fragment layout: an email field and two password fields, cancel,
 * confirm and forgot texts, a loading view and a scroll view, all under a ConstraintLayout root.
 * Either inflate overload loads the layout and passes its root to bind. bind looks up the eight
 * ids in a fixed order and constructs the object only when all are found. A missing id stops the
 * lookups at once and is reported in a NullPointerException, so a layout lacking any of these
 * views fails at bind.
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

import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class PasswordChangeFragmentBinding implements ViewBinding {
  /**
   * The ConstraintLayout root returned by getRoot; the ScrollView is a separate view found under
   * it, not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final EditText passwordConfirmEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private; bind calls it only after all eight lookups return non-null views.
   */
  private PasswordChangeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull EditText emailEdit,
      @NonNull TextView forgot, @NonNull LoadingView_ loading,
      @NonNull EditText passwordConfirmEdit, @NonNull EditText passwordEdit,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.emailEdit = emailEdit;
    this.forgot = forgot;
    this.loading = loading;
    this.passwordConfirmEdit = passwordConfirmEdit;
    this.passwordEdit = passwordEdit;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordChangeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordChangeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind casts to ConstraintLayout.
    // Attaching is then done by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.password_change_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordChangeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // The lookups run cancel, confirm, emailEdit, forgot, loading, passwordConfirmEdit,
    // passwordEdit, scrollView. If passwordEdit and scrollView are both absent, the break at
    // passwordEdit leaves its id in id.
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

      id = R.id.forgot;
      TextView forgot = rootView.findViewById(id);
      if (forgot == null) {
        break missingId;
      }

      // The typed assignment casts to LoadingView_, so a different view class under this id throws
      // ClassCastException rather than the missing-view error.
      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.passwordConfirmEdit;
      EditText passwordConfirmEdit = rootView.findViewById(id);
      if (passwordConfirmEdit == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new PasswordChangeFragmentBinding((ConstraintLayout) rootView, cancel, confirm,
          emailEdit, forgot, loading, passwordConfirmEdit, passwordEdit, scrollView);
    }
    // The error carries the full resource name, e.g. com.ixravex.melvora:id/passwordEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
