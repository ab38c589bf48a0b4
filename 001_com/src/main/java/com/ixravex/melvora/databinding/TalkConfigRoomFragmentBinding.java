/*
 * Binds the talk_config_room_fragment layout: a root ConstraintLayout holding a
 * FloatingActionButton named add and a RecyclerView named roomList. inflate builds the tree and
 * calls bind. bind looks up add, then roomList, and throws, naming the first one missing, before
 * any binding object exists.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravex.melvora.R;

public final class TalkConfigRoomFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final RecyclerView roomList;

  private TalkConfigRoomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton add, @NonNull RecyclerView roomList) {
    this.rootView = rootView;
    this.add = add;
    this.roomList = roomList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkConfigRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkConfigRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; the explicit addView
    // follows when attachToParent is true.
    View root = inflater.inflate(R.layout.talk_config_room_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkConfigRoomFragmentBinding bind(@NonNull View rootView) {
    // add is checked first, so when both views are missing the message names add and roomList is
    // never looked up.
    int id;
    missingId: {
      id = R.id.add;
      FloatingActionButton add = (FloatingActionButton) rootView.findViewById(R.id.add);
      if (add == null) {
        break missingId;
      }

      id = R.id.roomList;
      RecyclerView roomList = (RecyclerView) rootView.findViewById(R.id.roomList);
      if (roomList == null) {
        break missingId;
      }

      // Both lookups succeeded; casting rootView requires the layout root to be a
      // ConstraintLayout.
      return new TalkConfigRoomFragmentBinding((ConstraintLayout) rootView, add, roomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
