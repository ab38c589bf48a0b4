/*
 * Binds the talk_config_activity layout: a root ConstraintLayout holding a ViewPager, a TabLayout
 * and an included toolbar. inflate builds the view tree and delegates to bind. bind resolves
 * talkPager, talkTab and toolbar in that order and throws with the resource name of the first one
 * absent.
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

public final class TalkConfigActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager talkPager;

  @NonNull
  public final TabLayout talkTab;

  /**
   * Nested binding for the included toolbar view; bind builds it only after talkPager and talkTab
   * have both been found.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private TalkConfigActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager talkPager, @NonNull TabLayout talkTab, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.talkPager = talkPager;
    this.talkTab = talkTab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout params come from parent, then adds the root
    // explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.talk_config_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkConfigActivityBinding bind(@NonNull View rootView) {
    // If talkPager and talkTab resolve but toolbar does not, id is R.id.toolbar at the break and
    // the message names the toolbar.
    int id;
    missingId: {
      id = R.id.talkPager;
      ViewPager talkPager = (ViewPager) rootView.findViewById(R.id.talkPager);
      if (talkPager == null) {
        break missingId;
      }

      id = R.id.talkTab;
      TabLayout talkTab = (TabLayout) rootView.findViewById(R.id.talkTab);
      if (talkTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all three lookups succeeded; the root cast requires a ConstraintLayout
      // layout root.
      return new TalkConfigActivityBinding((ConstraintLayout) rootView, talkPager, talkTab,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
