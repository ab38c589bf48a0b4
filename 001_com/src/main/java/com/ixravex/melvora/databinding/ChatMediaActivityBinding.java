/*
 * Wraps the chat_media_activity layout, exposing six required children including the mediaPager of
 * type TouchViewPager. The inflate overloads create the view tree and call bind. bind resolves
 * each child by id in a fixed order, stops at the first one that is absent, and throws naming it.
 * When every lookup succeeds, it returns a holder whose final fields never change.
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
import com.ixravex.melvora.internal.widget.TouchViewPager;

/**
 * Created only through bind, never directly, because the constructor is private.
 */
public final class ChatMediaActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView back;

  @NonNull
  public final TextView date;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TouchViewPager mediaPager;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView save;

  private ChatMediaActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView back, @NonNull TextView date, @NonNull SimpleDraweeView icon,
      @NonNull TouchViewPager mediaPager, @NonNull TextView nick, @NonNull TextView save) {
    this.rootView = rootView;
    this.back = back;
    this.date = date;
    this.icon = icon;
    this.mediaPager = mediaPager;
    this.nick = nick;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params; attaching is done separately below so the
    // returned view is always the layout root.
    View root = inflater.inflate(R.layout.chat_media_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMediaActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.back;
      SimpleDraweeView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mediaPager;
      // findViewById casts to the declared type. If the view with this id is not a TouchViewPager,
      // a ClassCastException occurs here rather than a missing-view error.
      TouchViewPager mediaPager = rootView.findViewById(id);
      if (mediaPager == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = rootView.findViewById(id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new ChatMediaActivityBinding((ConstraintLayout) rootView, back, date, icon, mediaPager,
          nick, save);
    }
    // The failed id survives the break. For example, if save is missing but the five earlier
    // lookups succeed, the message names the save id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
