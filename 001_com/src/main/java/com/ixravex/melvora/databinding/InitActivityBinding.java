/*
 * Binds the init_activity layout, exposing its nine child views as typed final fields alongside
 * the ConstraintLayout root. Construction goes through inflate, which builds the view tree and
 * optionally attaches it, and then through bind. bind resolves each id under the root in turn and
 * either builds the binding with every view found or throws NullPointerException naming the first
 * missing id. Nothing is looked up again after bind, so callers reuse these fields for the life of
 * the binding.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.TutorialProgressBar;
import com.ixravex.melvora.widget.LoadingView_;

public final class InitActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyRegistered;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView des;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final TutorialProgressBar progress;

  @NonNull
  public final TextView start;

  @NonNull
  public final AppCompatCheckBox termsAgree;

  @NonNull
  public final TextView title;

  /**
   * The only caller is bind, and it passes the views in the same order the fields are declared.
   */
  private InitActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyRegistered, @NonNull View bar, @NonNull TextView des,
      @NonNull SimpleDraweeView image, @NonNull com.ixravex.melvora.widget.LoadingView_ loading,
      @NonNull TutorialProgressBar progress, @NonNull TextView start,
      @NonNull AppCompatCheckBox termsAgree, @NonNull TextView title) {
    this.rootView = rootView;
    this.alreadyRegistered = alreadyRegistered;
    this.bar = bar;
    this.des = des;
    this.image = image;
    this.loading = loading;
    this.progress = progress;
    this.start = start;
    this.termsAgree = termsAgree;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater. It is added to parent only when attachToParent is
    // true, and a null parent then fails.
    View root = inflater.inflate(R.layout.init_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitActivityBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups follow field order, from alreadyRegistered to title. If, for example, both
    // image and title are missing, the first break happens at image, so the message names image.
    missingId: {
      id = R.id.alreadyRegistered;
      TextView alreadyRegistered = (TextView) rootView.findViewById(id);
      if (alreadyRegistered == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = (TextView) rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.image;
      // Each cast assumes the view found under that id has the declared type. A mismatch throws
      // ClassCastException here rather than the missing-view exception.
      SimpleDraweeView image = (SimpleDraweeView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = (LoadingView_) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      TutorialProgressBar progress = (TutorialProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = (TextView) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.termsAgree;
      AppCompatCheckBox termsAgree = (AppCompatCheckBox) rootView.findViewById(id);
      if (termsAgree == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups returned non-null views. The root cast still
      // requires the layout's top view to be a ConstraintLayout.
      return new InitActivityBinding((ConstraintLayout) rootView, alreadyRegistered, bar, des,
          image, loading, progress, start, termsAgree, title);
    }
    // This runs only after a break, and id holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
