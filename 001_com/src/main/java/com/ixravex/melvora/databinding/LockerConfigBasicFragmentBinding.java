/*
 * Binds a scrolling page with these children: a ScrollView root holding a ConstraintLayout
 * rootLayout, two TextViews for date and time, and a ConfigOnOffView_ switch. It also holds
 * SimpleDraweeView images for exit, home, icon and image, plus their arrow or edit counterparts.
 * bind resolves all sixteen children with findViewById, which searches the root and every
 * descendant, so nesting inside rootLayout does not matter. The first missing id, in the listed
 * order, aborts binding with a NullPointerException. On success each view is stored in a final
 * field, so the page's code needs no further lookups.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.widget.ConfigOnOffView_;

public final class LockerConfigBasicFragmentBinding implements ViewBinding {
  /**
   * This is the outer view that getRoot returns. rootLayout below is a separate view found inside
   * it, not this one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final SimpleDraweeView exit;

  @NonNull
  public final SimpleDraweeView exitArrow1;

  @NonNull
  public final SimpleDraweeView exitArrow2;

  @NonNull
  public final SimpleDraweeView home;

  @NonNull
  public final SimpleDraweeView homeArrow1;

  @NonNull
  public final SimpleDraweeView homeArrow2;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final SimpleDraweeView iconEdit;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final SimpleDraweeView imageEdit;

  @NonNull
  public final ConfigOnOffView_ lockerOnOff;

  @NonNull
  public final SimpleDraweeView messageEdit;

  /**
   * It is looked up by id like any other child, so it is an inner ConstraintLayout distinct from
   * the ScrollView held in rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final SimpleDraweeView timeEdit;

  private LockerConfigBasicFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView date,
      @NonNull SimpleDraweeView exit, @NonNull SimpleDraweeView exitArrow1,
      @NonNull SimpleDraweeView exitArrow2, @NonNull SimpleDraweeView home,
      @NonNull SimpleDraweeView homeArrow1, @NonNull SimpleDraweeView homeArrow2,
      @NonNull SimpleDraweeView icon, @NonNull SimpleDraweeView iconEdit,
      @NonNull SimpleDraweeView image, @NonNull SimpleDraweeView imageEdit,
      @NonNull ConfigOnOffView_ lockerOnOff, @NonNull SimpleDraweeView messageEdit,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView time,
      @NonNull SimpleDraweeView timeEdit) {
    this.rootView = rootView;
    this.date = date;
    this.exit = exit;
    this.exitArrow1 = exitArrow1;
    this.exitArrow2 = exitArrow2;
    this.home = home;
    this.homeArrow1 = homeArrow1;
    this.homeArrow2 = homeArrow2;
    this.icon = icon;
    this.iconEdit = iconEdit;
    this.image = image;
    this.imageEdit = imageEdit;
    this.lockerOnOff = lockerOnOff;
    this.messageEdit = messageEdit;
    this.rootLayout = rootLayout;
    this.time = time;
    this.timeEdit = timeEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockerConfigBasicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockerConfigBasicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the ScrollView layout
    // params from the parent, while this method decides about attaching. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.locker_config_basic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockerConfigBasicFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order of the fields. If both date and timeEdit were absent, the
      // exception would name only date, because the block breaks at the first null.
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.exit;
      SimpleDraweeView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.exitArrow1;
      SimpleDraweeView exitArrow1 = rootView.findViewById(id);
      if (exitArrow1 == null) {
        break missingId;
      }

      id = R.id.exitArrow2;
      SimpleDraweeView exitArrow2 = rootView.findViewById(id);
      if (exitArrow2 == null) {
        break missingId;
      }

      id = R.id.home;
      SimpleDraweeView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeArrow1;
      SimpleDraweeView homeArrow1 = rootView.findViewById(id);
      if (homeArrow1 == null) {
        break missingId;
      }

      id = R.id.homeArrow2;
      SimpleDraweeView homeArrow2 = rootView.findViewById(id);
      if (homeArrow2 == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      SimpleDraweeView iconEdit = rootView.findViewById(id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageEdit;
      SimpleDraweeView imageEdit = rootView.findViewById(id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.lockerOnOff;
      // The result is typed as ConfigOnOffView_, and findViewById's generic return is cast on
      // assignment. If a different widget type carries this id, that cast raises
      // ClassCastException.
      ConfigOnOffView_ lockerOnOff = rootView.findViewById(id);
      if (lockerOnOff == null) {
        break missingId;
      }

      id = R.id.messageEdit;
      SimpleDraweeView messageEdit = rootView.findViewById(id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeEdit;
      SimpleDraweeView timeEdit = rootView.findViewById(id);
      if (timeEdit == null) {
        break missingId;
      }

      // The sixteen children and the root are passed by position, so the constructor's parameter
      // order must match this call. The root cast requires a ScrollView.
      return new LockerConfigBasicFragmentBinding((ScrollView) rootView, date, exit, exitArrow1,
          exitArrow2, home, homeArrow1, homeArrow2, icon, iconEdit, image, imageEdit, lockerOnOff,
          messageEdit, rootLayout, time, timeEdit);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
