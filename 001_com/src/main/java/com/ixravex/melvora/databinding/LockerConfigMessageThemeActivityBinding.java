/*
 * Binds the locker_config_message_theme_activity layout: a ViewPager, a TabLayout and a toolbar
 * under a ConstraintLayout root. Callers inflate through either overload or pass an existing root
 * to bind. bind looks up themePager, themeTab and then toolbar, throwing on the first absent view.
 * It then wraps the toolbar view in a ToolbarBinding before building the binding.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixravex.melvora.R;

public final class LockerConfigMessageThemeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager themePager;

  @NonNull
  public final TabLayout themeTab;

  /**
   * Nested binding for the toolbar, so its children are reached through this field instead of
   * separate lookups.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private LockerConfigMessageThemeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager themePager, @NonNull TabLayout themeTab, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.themePager = themePager;
    this.themeTab = themeTab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerConfigMessageThemeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerConfigMessageThemeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below; a true attachToParent with a null parent would fail
    // on that call.
    View root = inflater.inflate(R.layout.locker_config_message_theme_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerConfigMessageThemeActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its id.
    int id;
    // Each check records its id first, so the code after the block can report exactly which lookup
    // failed, and only the earliest failure in this order is reported.
    missingId: {
      id = R.id.themePager;
      ViewPager themePager = rootView.findViewById(id);
      if (themePager == null) {
        break missingId;
      }

      id = R.id.themeTab;
      TabLayout themeTab = rootView.findViewById(id);
      if (themeTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view is passed to ToolbarBinding.bind, and the result is kept as the toolbar
      // field.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new LockerConfigMessageThemeActivityBinding((ConstraintLayout) rootView, themePager,
          themeTab, binding_toolbar);
    }
    // Runs only after a break, with id still set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
