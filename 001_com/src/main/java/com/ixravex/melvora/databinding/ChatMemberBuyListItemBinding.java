/*
 * Binds the chat_member_buy_list_item row layout, exposing six required children including
 * progressLayout, a LinearLayout. The two inflate overloads produce the view tree and delegate to
 * bind. bind looks the children up by id in a fixed order. It returns a holder with final fields
 * only when all are found, and otherwise throws naming the first missing id.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

/**
 * Constructed solely by bind through the private constructor.
 */
public final class ChatMemberBuyListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView goal;

  @NonNull
  public final TextView progress;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView title;

  private ChatMemberBuyListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull TextView des, @NonNull TextView goal, @NonNull TextView progress,
      @NonNull LinearLayout progressLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.bar = bar;
    this.des = des;
    this.goal = goal;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemberBuyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMemberBuyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the row root parent-derived layout params while
    // still returning the row root itself.
    View root = inflater.inflate(R.layout.chat_member_buy_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMemberBuyListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.goal;
      TextView goal = rootView.findViewById(id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // The lookup casts to LinearLayout; a different view type under this id throws
      // ClassCastException rather than reaching the missing-id path.
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires the row's root element to be a ConstraintLayout.
      return new ChatMemberBuyListItemBinding((ConstraintLayout) rootView, bar, des, goal, progress,
          progressLayout, title);
    }
    // Because each failing check breaks immediately, id names the first absent child. If des and
    // goal were both missing, only des would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
