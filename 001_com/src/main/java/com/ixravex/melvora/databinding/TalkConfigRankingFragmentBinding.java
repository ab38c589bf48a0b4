/*
 * Binds the talk_config_ranking_fragment layout: a root ConstraintLayout with a FrameLayout
 * container, a nested myRankingLayout ConstraintLayout, a bar view and five TextViews. bind
 * resolves the eight IDs in declaration order. It builds the binding only when every one is
 * present and otherwise throws, naming the first ID absent. inflate is a thin front that loads the
 * layout and defers to bind.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

public final class TalkConfigRankingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  /**
   * bind casts this to FrameLayout, so the container element in the layout must be a FrameLayout
   * or a subclass.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView member;

  @NonNull
  public final TextView myRanking;

  /**
   * findViewById searches the whole tree below rootView, so myRanking and myRankingText are found
   * whether or not they are nested inside myRankingLayout.
   */
  @NonNull
  public final ConstraintLayout myRankingLayout;

  @NonNull
  public final TextView myRankingText;

  @NonNull
  public final TextView user;

  private TalkConfigRankingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull FrameLayout container, @NonNull TextView group, @NonNull TextView member,
      @NonNull TextView myRanking, @NonNull ConstraintLayout myRankingLayout,
      @NonNull TextView myRankingText, @NonNull TextView user) {
    this.rootView = rootView;
    this.bar = bar;
    this.container = container;
    this.group = group;
    this.member = member;
    this.myRanking = myRanking;
    this.myRankingLayout = myRankingLayout;
    this.myRankingText = myRankingText;
    this.user = user;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkConfigRankingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkConfigRankingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and is added to parent afterwards only when attachToParent
    // is true; bind runs on it in both cases.
    View root = inflater.inflate(R.layout.talk_config_ranking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkConfigRankingFragmentBinding bind(@NonNull View rootView) {
    // id holds the ID being checked when a break happens. For example, if the first five views
    // resolve but myRankingLayout does not, id is R.id.myRankingLayout and myRankingText and user
    // are never looked up.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(R.id.bar);
      if (bar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = (TextView) rootView.findViewById(R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.member;
      TextView member = (TextView) rootView.findViewById(R.id.member);
      if (member == null) {
        break missingId;
      }

      id = R.id.myRanking;
      TextView myRanking = (TextView) rootView.findViewById(R.id.myRanking);
      if (myRanking == null) {
        break missingId;
      }

      id = R.id.myRankingLayout;
      ConstraintLayout myRankingLayout = (ConstraintLayout) rootView.findViewById(R.id.myRankingLayout);
      if (myRankingLayout == null) {
        break missingId;
      }

      id = R.id.myRankingText;
      TextView myRankingText = (TextView) rootView.findViewById(R.id.myRankingText);
      if (myRankingText == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = (TextView) rootView.findViewById(R.id.user);
      if (user == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast requires a ConstraintLayout
      // layout root.
      return new TalkConfigRankingFragmentBinding((ConstraintLayout) rootView, bar, container,
          group, member, myRanking, myRankingLayout, myRankingText, user);
    }
    // The exception text is the fixed prefix followed by the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
