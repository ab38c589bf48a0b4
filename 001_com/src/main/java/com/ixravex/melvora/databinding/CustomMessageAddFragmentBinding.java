/*
 * Binds the views of the custom_message_add_fragment layout, whose root is a ScrollView, to typed
 * final fields. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated root to bind. Both paths end in bind, which finds each required child by ID,
 * stops at the first one that is absent, and otherwise hands every found view to the private
 * constructor. The resulting object holds no state beyond these references to views of one
 * inflated hierarchy.
 */
package com.ixravex.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;

/**
 * Instances exist only through bind, which checks every lookup for null before constructing, so
 * none of the fields below is ever null.
 */
public final class CustomMessageAddFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept as a ScrollView because bind casts the passed root to that
   * type; getRoot exposes it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Held as a plain View, so callers that need anything beyond View methods must cast it
   * themselves.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView des;

  /**
   * The six hbar views and the two vbar views are likewise plain View references, each found by
   * its own ID.
   */
  @NonNull
  public final View hbar0;

  @NonNull
  public final View hbar1;

  @NonNull
  public final View hbar2;

  @NonNull
  public final View hbar3;

  @NonNull
  public final View hbar4;

  @NonNull
  public final View hbar5;

  /**
   * Hour labels exist as fields for hours 0, 1, 2 and 6 through 23, each a TextView found by its
   * own ID. Fields are declared in name-string order, so hour10 comes before hour2, and bind looks
   * them up in that same order.
   */
  @NonNull
  public final TextView hour0;

  @NonNull
  public final TextView hour1;

  @NonNull
  public final TextView hour10;

  @NonNull
  public final TextView hour11;

  @NonNull
  public final TextView hour12;

  @NonNull
  public final TextView hour13;

  @NonNull
  public final TextView hour14;

  @NonNull
  public final TextView hour15;

  @NonNull
  public final TextView hour16;

  @NonNull
  public final TextView hour17;

  @NonNull
  public final TextView hour18;

  @NonNull
  public final TextView hour19;

  @NonNull
  public final TextView hour2;

  @NonNull
  public final TextView hour20;

  @NonNull
  public final TextView hour21;

  @NonNull
  public final TextView hour22;

  @NonNull
  public final TextView hour23;

  @NonNull
  public final TextView hour6;

  @NonNull
  public final TextView hour7;

  @NonNull
  public final TextView hour8;

  @NonNull
  public final TextView hour9;

  /**
   * hourAll, hourAm and hourPm are TextViews looked up next to the numbered hours; this class
   * attaches no behaviour to any of them.
   */
  @NonNull
  public final TextView hourAll;

  @NonNull
  public final TextView hourAm;

  @NonNull
  public final TextView hourPm;

  /**
   * Typed as Fresco's SimpleDraweeView, so callers get its image-loading methods without casting.
   */
  @NonNull
  public final SimpleDraweeView icon;

  /**
   * The only editable input view in this binding.
   */
  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final View vbar0;

  @NonNull
  public final View vbar1;

  /**
   * Weekday TextViews plus weekAll, in alphabetical rather than weekday order, which is also the
   * order bind checks them in.
   */
  @NonNull
  public final TextView weekAll;

  @NonNull
  public final TextView weekFri;

  @NonNull
  public final TextView weekMon;

  @NonNull
  public final TextView weekSat;

  @NonNull
  public final TextView weekSun;

  @NonNull
  public final TextView weekThu;

  @NonNull
  public final TextView weekTue;

  @NonNull
  public final TextView weekWed;

  /**
   * Private, so the only way to get an instance is bind, which has already null-checked every
   * argument. Parameters follow the field order.
   */
  private CustomMessageAddFragmentBinding(@NonNull ScrollView rootView, @NonNull View bar,
      @NonNull TextView des, @NonNull View hbar0, @NonNull View hbar1, @NonNull View hbar2,
      @NonNull View hbar3, @NonNull View hbar4, @NonNull View hbar5, @NonNull TextView hour0,
      @NonNull TextView hour1, @NonNull TextView hour10, @NonNull TextView hour11,
      @NonNull TextView hour12, @NonNull TextView hour13, @NonNull TextView hour14,
      @NonNull TextView hour15, @NonNull TextView hour16, @NonNull TextView hour17,
      @NonNull TextView hour18, @NonNull TextView hour19, @NonNull TextView hour2,
      @NonNull TextView hour20, @NonNull TextView hour21, @NonNull TextView hour22,
      @NonNull TextView hour23, @NonNull TextView hour6, @NonNull TextView hour7,
      @NonNull TextView hour8, @NonNull TextView hour9, @NonNull TextView hourAll,
      @NonNull TextView hourAm, @NonNull TextView hourPm, @NonNull SimpleDraweeView icon,
      @NonNull EditText messageEdit, @NonNull View vbar0, @NonNull View vbar1,
      @NonNull TextView weekAll, @NonNull TextView weekFri, @NonNull TextView weekMon,
      @NonNull TextView weekSat, @NonNull TextView weekSun, @NonNull TextView weekThu,
      @NonNull TextView weekTue, @NonNull TextView weekWed) {
    // Plain assignments; no view is configured or touched here.
    this.rootView = rootView;
    this.bar = bar;
    this.des = des;
    this.hbar0 = hbar0;
    this.hbar1 = hbar1;
    this.hbar2 = hbar2;
    this.hbar3 = hbar3;
    this.hbar4 = hbar4;
    this.hbar5 = hbar5;
    this.hour0 = hour0;
    this.hour1 = hour1;
    this.hour10 = hour10;
    this.hour11 = hour11;
    this.hour12 = hour12;
    this.hour13 = hour13;
    this.hour14 = hour14;
    this.hour15 = hour15;
    this.hour16 = hour16;
    this.hour17 = hour17;
    this.hour18 = hour18;
    this.hour19 = hour19;
    this.hour2 = hour2;
    this.hour20 = hour20;
    this.hour21 = hour21;
    this.hour22 = hour22;
    this.hour23 = hour23;
    this.hour6 = hour6;
    this.hour7 = hour7;
    this.hour8 = hour8;
    this.hour9 = hour9;
    this.hourAll = hourAll;
    this.hourAm = hourAm;
    this.hourPm = hourPm;
    this.icon = icon;
    this.messageEdit = messageEdit;
    this.vbar0 = vbar0;
    this.vbar1 = vbar1;
    this.weekAll = weekAll;
    this.weekFri = weekFri;
    this.weekMon = weekMon;
    this.weekSat = weekSat;
    this.weekSun = weekSun;
    this.weekThu = weekThu;
    this.weekTue = weekTue;
    this.weekWed = weekWed;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent. The root therefore gets no layout params from
   * a parent and is not attached anywhere, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static CustomMessageAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws a NullPointerException at addView,
   * because parent is used there without a check.
   */
  @NonNull
  public static CustomMessageAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params for the XML attributes. When attachToRoot is true, inflate would return the parent,
    // so attaching is done separately to keep the layout root as the view that bind receives.
    View root = inflater.inflate(R.layout.custom_message_add_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into bind, so a layout lacking a required ID throws during
    // inflate rather than on first use of a field.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all 44 IDs. The root itself must be a ScrollView,
   * though, or the cast before construction throws ClassCastException after every lookup has
   * already succeeded.
   */
  @NonNull
  public static CustomMessageAddFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Labeled block: each failed null check breaks out of it, skipping the constructor call, with
    // id still holding the ID that was not found.
    missingId: {
      // findViewById searches rootView and all its descendants, so a matching ID anywhere below
      // the root counts. Checks run in field order, so if both des and messageEdit are absent,
      // only des is reported.
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.hbar0;
      View hbar0 = rootView.findViewById(id);
      if (hbar0 == null) {
        break missingId;
      }

      id = R.id.hbar1;
      View hbar1 = rootView.findViewById(id);
      if (hbar1 == null) {
        break missingId;
      }

      id = R.id.hbar2;
      View hbar2 = rootView.findViewById(id);
      if (hbar2 == null) {
        break missingId;
      }

      id = R.id.hbar3;
      View hbar3 = rootView.findViewById(id);
      if (hbar3 == null) {
        break missingId;
      }

      id = R.id.hbar4;
      View hbar4 = rootView.findViewById(id);
      if (hbar4 == null) {
        break missingId;
      }

      id = R.id.hbar5;
      View hbar5 = rootView.findViewById(id);
      if (hbar5 == null) {
        break missingId;
      }

      id = R.id.hour0;
      TextView hour0 = rootView.findViewById(id);
      if (hour0 == null) {
        break missingId;
      }

      id = R.id.hour1;
      TextView hour1 = rootView.findViewById(id);
      if (hour1 == null) {
        break missingId;
      }

      id = R.id.hour10;
      TextView hour10 = rootView.findViewById(id);
      if (hour10 == null) {
        break missingId;
      }

      id = R.id.hour11;
      TextView hour11 = rootView.findViewById(id);
      if (hour11 == null) {
        break missingId;
      }

      id = R.id.hour12;
      TextView hour12 = rootView.findViewById(id);
      if (hour12 == null) {
        break missingId;
      }

      id = R.id.hour13;
      TextView hour13 = rootView.findViewById(id);
      if (hour13 == null) {
        break missingId;
      }

      id = R.id.hour14;
      TextView hour14 = rootView.findViewById(id);
      if (hour14 == null) {
        break missingId;
      }

      id = R.id.hour15;
      TextView hour15 = rootView.findViewById(id);
      if (hour15 == null) {
        break missingId;
      }

      id = R.id.hour16;
      TextView hour16 = rootView.findViewById(id);
      if (hour16 == null) {
        break missingId;
      }

      id = R.id.hour17;
      TextView hour17 = rootView.findViewById(id);
      if (hour17 == null) {
        break missingId;
      }

      id = R.id.hour18;
      TextView hour18 = rootView.findViewById(id);
      if (hour18 == null) {
        break missingId;
      }

      id = R.id.hour19;
      TextView hour19 = rootView.findViewById(id);
      if (hour19 == null) {
        break missingId;
      }

      id = R.id.hour2;
      TextView hour2 = rootView.findViewById(id);
      if (hour2 == null) {
        break missingId;
      }

      id = R.id.hour20;
      TextView hour20 = rootView.findViewById(id);
      if (hour20 == null) {
        break missingId;
      }

      id = R.id.hour21;
      TextView hour21 = rootView.findViewById(id);
      if (hour21 == null) {
        break missingId;
      }

      id = R.id.hour22;
      TextView hour22 = rootView.findViewById(id);
      if (hour22 == null) {
        break missingId;
      }

      id = R.id.hour23;
      TextView hour23 = rootView.findViewById(id);
      if (hour23 == null) {
        break missingId;
      }

      id = R.id.hour6;
      TextView hour6 = rootView.findViewById(id);
      if (hour6 == null) {
        break missingId;
      }

      id = R.id.hour7;
      TextView hour7 = rootView.findViewById(id);
      if (hour7 == null) {
        break missingId;
      }

      id = R.id.hour8;
      TextView hour8 = rootView.findViewById(id);
      if (hour8 == null) {
        break missingId;
      }

      id = R.id.hour9;
      TextView hour9 = rootView.findViewById(id);
      if (hour9 == null) {
        break missingId;
      }

      id = R.id.hourAll;
      TextView hourAll = rootView.findViewById(id);
      if (hourAll == null) {
        break missingId;
      }

      id = R.id.hourAm;
      TextView hourAm = rootView.findViewById(id);
      if (hourAm == null) {
        break missingId;
      }

      id = R.id.hourPm;
      TextView hourPm = rootView.findViewById(id);
      if (hourPm == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.messageEdit;
      EditText messageEdit = rootView.findViewById(id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.vbar0;
      View vbar0 = rootView.findViewById(id);
      if (vbar0 == null) {
        break missingId;
      }

      id = R.id.vbar1;
      View vbar1 = rootView.findViewById(id);
      if (vbar1 == null) {
        break missingId;
      }

      id = R.id.weekAll;
      TextView weekAll = rootView.findViewById(id);
      if (weekAll == null) {
        break missingId;
      }

      id = R.id.weekFri;
      TextView weekFri = rootView.findViewById(id);
      if (weekFri == null) {
        break missingId;
      }

      id = R.id.weekMon;
      TextView weekMon = rootView.findViewById(id);
      if (weekMon == null) {
        break missingId;
      }

      id = R.id.weekSat;
      TextView weekSat = rootView.findViewById(id);
      if (weekSat == null) {
        break missingId;
      }

      id = R.id.weekSun;
      TextView weekSun = rootView.findViewById(id);
      if (weekSun == null) {
        break missingId;
      }

      id = R.id.weekThu;
      TextView weekThu = rootView.findViewById(id);
      if (weekThu == null) {
        break missingId;
      }

      id = R.id.weekTue;
      TextView weekTue = rootView.findViewById(id);
      if (weekTue == null) {
        break missingId;
      }

      id = R.id.weekWed;
      TextView weekWed = rootView.findViewById(id);
      if (weekWed == null) {
        break missingId;
      }

      // Reached only when all 44 lookups returned non-null views.
      return new CustomMessageAddFragmentBinding((ScrollView) rootView, bar, des, hbar0, hbar1,
          hbar2, hbar3, hbar4, hbar5, hour0, hour1, hour10, hour11, hour12, hour13, hour14, hour15,
          hour16, hour17, hour18, hour19, hour2, hour20, hour21, hour22, hour23, hour6, hour7,
          hour8, hour9, hourAll, hourAm, hourPm, icon, messageEdit, vbar0, vbar1, weekAll, weekFri,
          weekMon, weekSat, weekSun, weekThu, weekTue, weekWed);
    }
    // getResourceName returns the full package:type/entry form, so a missing des shows up as
    // "<package>:id/des" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
