/*
 * Converts a ChargeBanner to and from an Android Parcel with Parceler's identity scheme. Writing
 * goes from writeToParcel to write, and reading goes from CREATOR.createFromParcel to read. Each
 * top-level call starts a fresh IdentityCollection, so repeated instances are shared only within
 * one parcel. Fields travel in the fixed order image, link, id, packageName. write and read must
 * keep that order identical, or every later value lands in the wrong field.
 */
package com.ixravex.melvora.model.charge;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChargeBanner$$Parcelable
    implements Parcelable, ParcelWrapper<ChargeBanner>
{

  /**
   * The wrapped banner; getParcel hands back this same reference.
   */
  private ChargeBanner chargeBanner$$0;
  public static final Parcelable.Creator<ChargeBanner$$Parcelable> CREATOR = new Parcelable.Creator<ChargeBanner$$Parcelable>() {


    @Override
    public ChargeBanner$$Parcelable createFromParcel(Parcel parcel$$6) {
      return new ChargeBanner$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

    @Override
    public ChargeBanner$$Parcelable[] newArray(int size) {
      return new ChargeBanner$$Parcelable[size] ;
    }

  }
  ;

  public ChargeBanner$$Parcelable(ChargeBanner chargeBanner$$2) {
    this.chargeBanner$$0 = chargeBanner$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(chargeBanner$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ChargeBanner chargeBanner$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    // getKey yields -1 for an instance not yet written; otherwise only its earlier key is emitted,
    // so a repeat costs one int and no fields.
    int identity$$1 = identity$$0 .getKey(chargeBanner$$1);
    if (identity$$1 != -1) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      parcel$$1 .writeInt(identity$$0 .put(chargeBanner$$1));
      parcel$$1 .writeString(chargeBanner$$1 .image);
      parcel$$1 .writeString(chargeBanner$$1 .link);
      parcel$$1 .writeInt(chargeBanner$$1 .id);
      parcel$$1 .writeString(chargeBanner$$1 .packageName);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public ChargeBanner getParcel() {
    return chargeBanner$$0;
  }

  public static ChargeBanner read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$3 .readInt();
    if (identity$$2 .containsKey(identity$$3)) {
      if (identity$$2 .isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ChargeBanner) identity$$2 .get(identity$$3));
    }
    // Reserving a slot before reading fields marks this object as under construction, so a
    // back-reference to a reserved key is treated as a loop and throws above.
    int identity$$4 = identity$$2 .reserve();
    ChargeBanner chargeBanner$$3 = new ChargeBanner();
    identity$$2 .put(identity$$4, chargeBanner$$3);
    chargeBanner$$3 .image = parcel$$3 .readString();
    chargeBanner$$3 .link = parcel$$3 .readString();
    chargeBanner$$3 .id = parcel$$3 .readInt();
    chargeBanner$$3 .packageName = parcel$$3 .readString();
    identity$$2 .put(identity$$3, chargeBanner$$3);
    return chargeBanner$$3;
  }

}
