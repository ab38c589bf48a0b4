/*
 * Holds typed references to the views of the locker_config_message_activity layout, so callers
 * reach them without repeating lookups. Both inflate overloads end in bind, and a caller may also
 * pass an already inflated root straight to bind. bind checks each required id under the root in a
 * fixed order and throws on the first one absent. The toolbar view is wrapped in its own
 * ToolbarBinding instead of being kept as a plain view. All fields are final and set once by the
 * private constructor, so a binding stays the same after bind returns.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.ConfigOnOffView_;
import com.ixravex.melvora.widget.ConfigView_;

public final class LockerConfigMessageActivityBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts the root to ConstraintLayout, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigOnOffView_ basicMessageOnOff;

  @NonNull
  public final ConfigView_ customMessage;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final ConfigView_ messageCallname;

  @NonNull
  public final ConfigView_ messageLanguage;

  @NonNull
  public final ConfigOnOffView_ messageOnOff;

  @NonNull
  public final ConfigView_ messageTheme;

  /**
   * Nested binding built from the toolbar view, through which the toolbar's own children are
   * reached.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private LockerConfigMessageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigOnOffView_ basicMessageOnOff, @NonNull ConfigView_ customMessage,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull ConfigView_ messageCallname, @NonNull ConfigView_ messageLanguage,
      @NonNull ConfigOnOffView_ messageOnOff, @NonNull ConfigView_ messageTheme,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.basicMessageOnOff = basicMessageOnOff;
    this.customMessage = customMessage;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.messageCallname = messageCallname;
    this.messageLanguage = messageLanguage;
    this.messageOnOff = messageOnOff;
    this.messageTheme = messageTheme;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerConfigMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerConfigMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when attaching is wanted, so parent
    // only supplies layout params; attaching is done by addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.locker_config_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerConfigMessageActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // id is set before every lookup, so after a break it still holds the id that was not found.
    // Lookups run in the written order and stop at the first failure: if customMessage and layout2
    // were both absent, only customMessage would be reported.
    missingId: {
      id = R.id.basicMessageOnOff;
      ConfigOnOffView_ basicMessageOnOff = rootView.findViewById(id);
      if (basicMessageOnOff == null) {
        break missingId;
      }

      id = R.id.customMessage;
      ConfigView_ customMessage = rootView.findViewById(id);
      if (customMessage == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.messageCallname;
      ConfigView_ messageCallname = rootView.findViewById(id);
      if (messageCallname == null) {
        break missingId;
      }

      id = R.id.messageLanguage;
      ConfigView_ messageLanguage = rootView.findViewById(id);
      if (messageLanguage == null) {
        break missingId;
      }

      id = R.id.messageOnOff;
      ConfigOnOffView_ messageOnOff = rootView.findViewById(id);
      if (messageOnOff == null) {
        break missingId;
      }

      id = R.id.messageTheme;
      ConfigView_ messageTheme = rootView.findViewById(id);
      if (messageTheme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the presence of the toolbar view itself is checked here; the found view is handed to
      // ToolbarBinding.bind and the result is stored.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new LockerConfigMessageActivityBinding((ConstraintLayout) rootView, basicMessageOnOff,
          customMessage, layout1, layout2, messageCallname, messageLanguage, messageOnOff,
          messageTheme, binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/name
    // form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
