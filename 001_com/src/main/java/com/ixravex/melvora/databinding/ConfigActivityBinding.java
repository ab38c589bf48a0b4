/*
 * Binds config_activity, a ConstraintLayout root holding seven ConfigView_ rows, five
 * ConfigOnOffView_ rows and an included toolbar. inflate builds the tree and calls bind, which
 * resolves the thirteen children in alphabetical id order and builds the binding only if every one
 * is found. The toolbar is the one child not stored as a view: bind wraps it through
 * ToolbarBinding.bind, so callers reach its contents through a nested binding instead of doing
 * lookups of their own.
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

public final class ConfigActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigView_ appInfo;

  @NonNull
  public final ConfigView_ appVersion;

  @NonNull
  public final ConfigView_ diskCache;

  @NonNull
  public final ConfigView_ inquire;

  @NonNull
  public final ConfigOnOffView_ marketingPushNoti;

  @NonNull
  public final ConfigOnOffView_ mobileData;

  @NonNull
  public final ConfigView_ newsAndTip;

  @NonNull
  public final ConfigOnOffView_ nightPushNoti;

  @NonNull
  public final ConfigView_ profile;

  @NonNull
  public final ConfigOnOffView_ pushNoti;

  @NonNull
  public final ConfigView_ thanksTo;

  /**
   * A nested binding, not a view. Since ToolbarBinding is a ViewBinding, the toolbar's own view is
   * toolbar.getRoot().
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ConfigOnOffView_ wifiContent;

  /**
   * Receives the toolbar already bound, so bind has to build the ToolbarBinding before it can call
   * this constructor.
   */
  private ConfigActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConfigView_ appInfo,
      @NonNull ConfigView_ appVersion, @NonNull ConfigView_ diskCache,
      @NonNull ConfigView_ inquire, @NonNull ConfigOnOffView_ marketingPushNoti,
      @NonNull ConfigOnOffView_ mobileData, @NonNull ConfigView_ newsAndTip,
      @NonNull ConfigOnOffView_ nightPushNoti, @NonNull ConfigView_ profile,
      @NonNull ConfigOnOffView_ pushNoti, @NonNull ConfigView_ thanksTo,
      @NonNull ToolbarBinding toolbar, @NonNull ConfigOnOffView_ wifiContent) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.appVersion = appVersion;
    this.diskCache = diskCache;
    this.inquire = inquire;
    this.marketingPushNoti = marketingPushNoti;
    this.mobileData = mobileData;
    this.newsAndTip = newsAndTip;
    this.nightPushNoti = nightPushNoti;
    this.profile = profile;
    this.pushNoti = pushNoti;
    this.thanksTo = thanksTo;
    this.toolbar = toolbar;
    this.wifiContent = wifiContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container to resolve its layout parameters against, and
    // it stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than the inflater, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.config_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigActivityBinding bind(@NonNull View rootView) {
    // Reports the first missing view by breaking out of the labelled block.
    int id;
    missingId: {
      // The order of these checks decides which id the error names. With both diskCache and
      // wifiContent absent, diskCache is reported, because it is checked third and wifiContent
      // last.
      id = R.id.appInfo;
      ConfigView_ appInfo = rootView.findViewById(id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.appVersion;
      ConfigView_ appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.diskCache;
      ConfigView_ diskCache = rootView.findViewById(id);
      if (diskCache == null) {
        break missingId;
      }

      id = R.id.inquire;
      ConfigView_ inquire = rootView.findViewById(id);
      if (inquire == null) {
        break missingId;
      }

      id = R.id.marketingPushNoti;
      ConfigOnOffView_ marketingPushNoti = rootView.findViewById(id);
      if (marketingPushNoti == null) {
        break missingId;
      }

      id = R.id.mobileData;
      ConfigOnOffView_ mobileData = rootView.findViewById(id);
      if (mobileData == null) {
        break missingId;
      }

      id = R.id.newsAndTip;
      ConfigView_ newsAndTip = rootView.findViewById(id);
      if (newsAndTip == null) {
        break missingId;
      }

      id = R.id.nightPushNoti;
      ConfigOnOffView_ nightPushNoti = rootView.findViewById(id);
      if (nightPushNoti == null) {
        break missingId;
      }

      id = R.id.profile;
      ConfigView_ profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.pushNoti;
      ConfigOnOffView_ pushNoti = rootView.findViewById(id);
      if (pushNoti == null) {
        break missingId;
      }

      id = R.id.thanksTo;
      ConfigView_ thanksTo = rootView.findViewById(id);
      if (thanksTo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Held as a plain View because only ToolbarBinding looks inside it.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before wifiContent is looked up. An exception raised while binding the toolbar
      // therefore leaves bind before a missing wifiContent could be reported.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.wifiContent;
      ConfigOnOffView_ wifiContent = rootView.findViewById(id);
      if (wifiContent == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen lookups succeed, and it still requires the
      // tree's root to be a ConstraintLayout.
      return new ConfigActivityBinding((ConstraintLayout) rootView, appInfo, appVersion, diskCache,
          inquire, marketingPushNoti, mobileData, newsAndTip, nightPushNoti, profile, pushNoti,
          thanksTo, binding_toolbar, wifiContent);
    }
    // The name comes from the root's resources, so the message shows a full resource name, such as
    // one ending in id/wifiContent, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
