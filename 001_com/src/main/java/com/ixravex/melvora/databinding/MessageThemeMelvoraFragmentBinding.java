/*
 * Wraps the single RecyclerView that forms the whole message_theme_melvora_fragment layout:
 * inflate loads it and bind casts the root with no id lookup.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;

/**
 * Holds the views of message_theme_melvora_fragment. The root is itself the RecyclerView exposed as
 * balloonList.
 */
public final class MessageThemeMelvoraFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView balloonList;

  private MessageThemeMelvoraFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView balloonList) {
    this.rootView = rootView;
    this.balloonList = balloonList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageThemeMelvoraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageThemeMelvoraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_theme_melvora_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageThemeMelvoraFragmentBinding bind(@NonNull View rootView) {
    // A null root fails here instead of yielding a binding that holds null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search by id: the root must itself be a RecyclerView or this cast throws
    // ClassCastException, and a nested RecyclerView is never looked for.
    RecyclerView balloonList = (RecyclerView) rootView;

    return new MessageThemeMelvoraFragmentBinding((RecyclerView) rootView, balloonList);
  }
}
