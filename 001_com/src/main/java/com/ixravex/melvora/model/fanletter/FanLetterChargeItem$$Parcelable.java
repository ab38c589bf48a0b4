/*
 * Writes a FanLetterChargeItem, which carries only its code, into an Android Parcel and reads it
 * back, with an IdentityCollection mapping each instance to an int key. writeToParcel and CREATOR
 * each start a fresh map and call the static write and read, so the key that write puts first is
 * the one that read looks up.
 */
package com.ixravex.melvora.model.fanletter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for FanLetterChargeItem, in the form of the other Parceler wrappers.
 */
public class FanLetterChargeItem$$Parcelable
    implements Parcelable, ParcelWrapper<FanLetterChargeItem> {

  private FanLetterChargeItem fanLetterChargeItem;
  public static final Creator<FanLetterChargeItem$$Parcelable> CREATOR
      = new Creator<FanLetterChargeItem$$Parcelable>() {
    @Override
    public FanLetterChargeItem$$Parcelable createFromParcel(Parcel parcel) {
      return new FanLetterChargeItem$$Parcelable(FanLetterChargeItem$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public FanLetterChargeItem$$Parcelable[] newArray(int size) {
      return new FanLetterChargeItem$$Parcelable[size];
    }
  };

  public FanLetterChargeItem$$Parcelable(FanLetterChargeItem fanLetterChargeItem) {
    this.fanLetterChargeItem = fanLetterChargeItem;
  }

  @Override
  public FanLetterChargeItem getParcel() {
    return fanLetterChargeItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(fanLetterChargeItem, parcel, flags, new IdentityCollection());
  }

  public static void write(FanLetterChargeItem fanLetterChargeItem, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(fanLetterChargeItem);
    // An item already in the map is written as its key alone; a new one gets a fresh key followed
    // by its code.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(fanLetterChargeItem));
      parcel.writeString(fanLetterChargeItem.getCode());
    }
  }

  public static FanLetterChargeItem read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the object read earlier. A key that is only reserved means that object
    // is still being built, and reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (FanLetterChargeItem) identityMap.get(identity);
      }
    } else {
      FanLetterChargeItem readItem;
      // The new item is placed under a reservation before its code is read, and then also under
      // the written key, so later references to that key return this object.
      int reservation = identityMap.reserve();
      readItem = new FanLetterChargeItem();
      identityMap.put(reservation, readItem);
      readItem.setCode(parcel.readString());
      identityMap.put(identity, readItem);
      return readItem;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
