/*
 * Binds the chat_create_activity layout to typed fields under a ConstraintLayout root: text views,
 * custom config and loading widgets, a linear layout and an included toolbar. Callers use either
 * inflate overload or call bind on an existing tree. Both paths end in bind, which checks all nine
 * children in declaration order and either constructs the binding or throws, naming the first
 * absent child.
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
import com.ixravex.melvora.widget.ConfigOnOffView_;
import com.ixravex.melvora.widget.ConfigView_;
import com.ixravex.melvora.widget.LoadingView_;

public final class ChatCreateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ConfigView_ countEdit;

  @NonNull
  public final ConfigOnOffView_ duplicateOnOff;

  @NonNull
  public final LoadingView_ loading;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final ConfigView_ profileEdit;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConfigView_ titleEdit;

  /**
   * Holds a ToolbarBinding, so toolbar children are reached through it rather than through a raw
   * View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private: only bind calls it, after each argument has passed its null check.
   */
  private ChatCreateActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull ConfigView_ countEdit, @NonNull ConfigOnOffView_ duplicateOnOff,
      @NonNull LoadingView_ loading, @NonNull LinearLayout previewLayout,
      @NonNull ConfigView_ profileEdit, @NonNull TextView title, @NonNull ConfigView_ titleEdit,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.count = count;
    this.countEdit = countEdit;
    this.duplicateOnOff = duplicateOnOff;
    this.loading = loading;
    this.previewLayout = previewLayout;
    this.profileEdit = profileEdit;
    this.title = title;
    this.titleEdit = titleEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built for the root; this suits callers that attach the
    // view themselves, as with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_create_activity, parent, false);
    // Attachment is done here instead of by the inflater, and it requires a non-null parent when
    // the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCreateActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.count;
      // The generic findViewById result is cast on assignment, so an id bound to a view of another
      // type throws ClassCastException rather than taking the missing-view break.
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countEdit;
      ConfigView_ countEdit = rootView.findViewById(id);
      if (countEdit == null) {
        break missingId;
      }

      id = R.id.duplicateOnOff;
      ConfigOnOffView_ duplicateOnOff = rootView.findViewById(id);
      if (duplicateOnOff == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView_ loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      LinearLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.profileEdit;
      ConfigView_ profileEdit = rootView.findViewById(id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleEdit;
      ConfigView_ titleEdit = rootView.findViewById(id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Works on the included view found just above, so it runs only once that view is known to be
      // present.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ChatCreateActivityBinding((ConstraintLayout) rootView, count, countEdit,
          duplicateOnOff, loading, previewLayout, profileEdit, title, titleEdit, binding_toolbar);
    }
    // For example, if only titleEdit is absent, count through title resolve, id becomes
    // R.id.titleEdit, the check breaks, the message ends in :id/titleEdit, and toolbar is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
