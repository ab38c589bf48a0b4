/*
 * Binds the talk_member_ranking_fragment layout: a ConstraintLayout root that holds a LoadingView_
 * with the id loading and a RecyclerView with the id memberList. inflate builds the tree and
 * passes the root to bind. bind checks both children in that order before building the object, so
 * holders of a binding can use both fields without null checks.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.LoadingView_;

public final class TalkMemberRankingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final RecyclerView memberList;

  /**
   * Only reachable from bind, after both lookups have returned non-null views.
   */
  private TalkMemberRankingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView_ loading, @NonNull RecyclerView memberList) {
    this.rootView = rootView;
    this.loading = loading;
    this.memberList = memberList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkMemberRankingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkMemberRankingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root rather than parent; the optional addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.talk_member_ranking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkMemberRankingFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    // loading is checked first. If both views are absent, the exception names loading and never
    // reaches memberList.
    missingId: {
      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.memberList;
      RecyclerView memberList = rootView.findViewById(id);
      if (memberList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // when both children exist.
      return new TalkMemberRankingFragmentBinding((ConstraintLayout) rootView, loading, memberList);
    }
    // Reached only when a lookup returned null, with id set to that lookup's id, for example
    // "<package>:id/memberList" if only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
