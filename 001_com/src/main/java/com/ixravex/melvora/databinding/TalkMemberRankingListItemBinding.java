/*
 * Binds the talk_member_ranking_list_item layout to six children under a ConstraintLayout root: a
 * plain View bar, a SimpleDraweeView icon and four TextViews (group, name, point, ranking).
 * inflate builds the tree, and bind finds each child in declaration order. bind either returns a
 * binding with every field set or throws before any object exists.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

public final class TalkMemberRankingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for bar without breaking the cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView group;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView ranking;

  private TalkMemberRankingListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull TextView group, @NonNull SimpleDraweeView icon, @NonNull TextView name,
      @NonNull TextView point, @NonNull TextView ranking) {
    this.rootView = rootView;
    this.bar = bar;
    this.group = group;
    this.icon = icon;
    this.name = name;
    this.point = point;
    this.ranking = ranking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkMemberRankingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkMemberRankingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.talk_member_ranking_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkMemberRankingListItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    // The order bar, group, icon, name, point, ranking decides which id is reported when more than
    // one view is missing.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // icon must be a SimpleDraweeView or a subclass; a different class with this id throws
      // ClassCastException instead of breaking out.
      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView ranking = rootView.findViewById(id);
      if (ranking == null) {
        break missingId;
      }

      // All six children are non-null at this point. The root cast adds one more requirement: the
      // top view must be a ConstraintLayout.
      return new TalkMemberRankingListItemBinding((ConstraintLayout) rootView, bar, group, icon,
          name, point, ranking);
    }
    // id still holds the lookup that failed. If group is missing after bar was found, the message
    // ends with ":id/group".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
