/*
 * Binds the init_description_activity layout: a ViewPager, a progress bar and two text views under
 * a ConstraintLayout root. inflate builds the tree from that layout, attaches it to the parent
 * only on request, and passes the root to bind. bind fetches desPager, progress, skip and start in
 * that order. It returns a binding only when all four exist, and otherwise throws with the first
 * missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.TutorialProgressBar;

public final class InitDescriptionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager desPager;

  @NonNull
  public final TutorialProgressBar progress;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView start;

  private InitDescriptionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager desPager, @NonNull TutorialProgressBar progress, @NonNull TextView skip,
      @NonNull TextView start) {
    this.rootView = rootView;
    this.desPager = desPager;
    this.progress = progress;
    this.skip = skip;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout parameters on
    // the root without relying on the inflater to attach it. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.init_description_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitDescriptionActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for missing views. Each null lookup breaks out, and id
    // keeps whichever id was being searched at that moment.
    missingId: {
      id = R.id.desPager;
      ViewPager desPager = (ViewPager) rootView.findViewById(id);
      if (desPager == null) {
        break missingId;
      }

      id = R.id.progress;
      // A view with this id that is not a TutorialProgressBar throws ClassCastException before the
      // null check is reached.
      TutorialProgressBar progress = (TutorialProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = (TextView) rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = (TextView) rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new InitDescriptionActivityBinding((ConstraintLayout) rootView, desPager, progress,
          skip, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if skip and start are both absent, id still equals R.id.skip, and the message
    // names only skip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
