/*
 * Saved view state for a progress button: a progress value plus indeterminate and enabled flags.
 * These are written after the superclass state as three ints, with the booleans as 1 or 0.
 */
package com.melvora.internal.cpb;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class CircularProgressButton$SavedState extends View.BaseSavedState
{
  public static final Parcelable.Creator CREATOR = new SavedStateCreator();
  boolean enabled;
  boolean indeterminate;
  int progress;

  /**
   * Must read in exactly the order writeToParcel writes, or the values shift between fields.
   */
  CircularProgressButton$SavedState(Parcel paramParcel)
  {
    super(paramParcel);
    this.progress = paramParcel.readInt();
    this.indeterminate = (1 == paramParcel.readInt());
    this.enabled = (1 == paramParcel.readInt());
  }

  /**
   * Fields start at 0 and false until the owning view fills them in.
   */
  public CircularProgressButton$SavedState(Parcelable paramParcelable)
  {
    super(paramParcelable);
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    super.writeToParcel(paramParcel, paramInt);
    paramParcel.writeInt(this.progress);
    paramParcel.writeInt(this.indeterminate ? 1 : 0);
    paramParcel.writeInt(this.enabled ? 1 : 0);
  }
}
