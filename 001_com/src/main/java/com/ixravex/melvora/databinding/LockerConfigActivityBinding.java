/*
 * Binds a screen built from a ViewPager, a TabLayout, two divider views and an included toolbar
 * layout under a ConstraintLayout root. bind searches the root's tree for each id in a fixed
 * order, stops at the first one that is absent and reports its resource name in a
 * NullPointerException. When all the ids are present it builds the binding, so each public field
 * is set once from a non-null view.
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

public final class LockerConfigActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager configPager;

  @NonNull
  public final TabLayout configTab;

  @NonNull
  public final View tabDivider1;

  @NonNull
  public final View tabDivider2;

  @NonNull
  public final ToolbarBinding toolbar;

  private LockerConfigActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager configPager, @NonNull TabLayout configTab, @NonNull View tabDivider1,
      @NonNull View tabDivider2, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.configPager = configPager;
    this.configTab = configTab;
    this.tabDivider1 = tabDivider1;
    this.tabDivider2 = tabDivider2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root itself, while the
    // parent still supplies its layout params. Attaching happens afterwards, and only when asked
    // for.
    View root = inflater.inflate(R.layout.locker_config_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerConfigActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.configPager;
      ViewPager configPager = rootView.findViewById(id);
      if (configPager == null) {
        break missingId;
      }

      id = R.id.configTab;
      TabLayout configTab = rootView.findViewById(id);
      if (configTab == null) {
        break missingId;
      }

      id = R.id.tabDivider1;
      View tabDivider1 = rootView.findViewById(id);
      if (tabDivider1 == null) {
        break missingId;
      }

      id = R.id.tabDivider2;
      View tabDivider2 = rootView.findViewById(id);
      if (tabDivider2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id belongs to an included layout, so it is fetched as a plain View and then
      // wrapped by ToolbarBinding.bind. That binding, not the raw View, is what the toolbar field
      // exposes.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new LockerConfigActivityBinding((ConstraintLayout) rootView, configPager, configTab,
          tabDivider1, tabDivider2, binding_toolbar);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
