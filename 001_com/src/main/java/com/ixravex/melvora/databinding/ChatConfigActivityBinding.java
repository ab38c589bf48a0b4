/*
 * Binds the chat_config_activity layout, whose ConstraintLayout root holds two custom config
 * widgets, a plain view and an included toolbar. Both inflate overloads build the tree and end in
 * bind. bind resolves each required child by id, wraps the toolbar in a ToolbarBinding and passes
 * everything to the private constructor.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.ConfigOnOffView_;
import com.ixravex.melvora.widget.ConfigView_;

public final class ChatConfigActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigOnOffView_ alarmOnOff;

  @NonNull
  public final View bar1;

  @NonNull
  public final ConfigView_ profile;

  /**
   * A nested binding over the included toolbar view rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ChatConfigActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigOnOffView_ alarmOnOff, @NonNull View bar1, @NonNull ConfigView_ profile,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.alarmOnOff = alarmOnOff;
    this.bar1 = bar1;
    this.profile = profile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflated root, not the parent, is returned; a given
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.chat_config_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatConfigActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in the order alarmOnOff, bar1, profile, toolbar; the first null leaves id at
    // that view and breaks to the exception.
    missingId: {
      id = R.id.alarmOnOff;
      ConfigOnOffView_ alarmOnOff = rootView.findViewById(id);
      if (alarmOnOff == null) {
        break missingId;
      }

      id = R.id.bar1;
      View bar1 = rootView.findViewById(id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.profile;
      ConfigView_ profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ChatConfigActivityBinding((ConstraintLayout) rootView, alarmOnOff, bar1, profile,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
