/*
 * Binds locker_ilko_description_activity, a ConstraintLayout root holding desPager, ilkoOnOff,
 * indicator and a toolbar. bind checks the four ids in that order, and the first three become
 * typed fields directly. The toolbar view is instead passed to ToolbarBinding.bind, so this
 * binding exposes a nested binding for it. Any missing id aborts with a NullPointerException that
 * names it.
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

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.ViewPagerIndicator;
import com.ixravex.melvora.widget.ConfigOnOffView_;

public final class LockerIlkoDescriptionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager desPager;

  @NonNull
  public final ConfigOnOffView_ ilkoOnOff;

  @NonNull
  public final ViewPagerIndicator indicator;

  /**
   * This field holds a nested binding, not a View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private LockerIlkoDescriptionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager desPager, @NonNull ConfigOnOffView_ ilkoOnOff,
      @NonNull ViewPagerIndicator indicator, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.desPager = desPager;
    this.ilkoOnOff = ilkoOnOff;
    this.indicator = indicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerIlkoDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerIlkoDescriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind needs. addView attaches it afterwards
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.locker_ilko_description_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerIlkoDescriptionActivityBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.desPager;
      ViewPager desPager = rootView.findViewById(id);
      if (desPager == null) {
        break missingId;
      }

      id = R.id.ilkoOnOff;
      ConfigOnOffView_ ilkoOnOff = rootView.findViewById(id);
      if (ilkoOnOff == null) {
        break missingId;
      }

      id = R.id.indicator;
      ViewPagerIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View because it is only handed on to
      // ToolbarBinding.bind, which builds the nested binding from it.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only after the null check above, so ToolbarBinding.bind never receives null from
      // here. Any exception it throws propagates out of this bind unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new LockerIlkoDescriptionActivityBinding((ConstraintLayout) rootView, desPager,
          ilkoOnOff, indicator, binding_toolbar);
    }
    // For example, if desPager, ilkoOnOff and indicator resolve but toolbar does not, id is
    // R.id.toolbar here and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
