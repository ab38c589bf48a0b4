/*
 * Carries a ChargeFreeItem across an Android Parcel using Parceler. Serialization runs
 * writeToParcel into the static write, and deserialization runs CREATOR.createFromParcel into the
 * static read. Each pass gets a new IdentityCollection that maps instances to int keys for that
 * pass only. All six fields are strings, written and read in the same order: image, link,
 * description, title, point, addPoint.
 */
package com.ixravex.melvora.model.charge;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChargeFreeItem$$Parcelable
    implements Parcelable, ParcelWrapper<ChargeFreeItem>
{

  /**
   * Instance passed to the constructor and returned by getParcel.
   */
  private ChargeFreeItem chargeFreeItem$$0;
  public static final Parcelable.Creator<ChargeFreeItem$$Parcelable> CREATOR = new Parcelable.Creator<ChargeFreeItem$$Parcelable>() {


    @Override
    public ChargeFreeItem$$Parcelable createFromParcel(Parcel parcel$$10) {
      return new ChargeFreeItem$$Parcelable(read(parcel$$10, new IdentityCollection()));
    }

    @Override
    public ChargeFreeItem$$Parcelable[] newArray(int size) {
      return new ChargeFreeItem$$Parcelable[size] ;
    }

  }
  ;

  public ChargeFreeItem$$Parcelable(ChargeFreeItem chargeFreeItem$$2) {
    this.chargeFreeItem$$0 = chargeFreeItem$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(chargeFreeItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ChargeFreeItem chargeFreeItem$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0 .getKey(chargeFreeItem$$1);
    // An instance already in the collection is written as its key alone; the reader resolves that
    // key to the object it built before, so shared references stay shared.
    if (identity$$1 != -1) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      parcel$$1 .writeInt(identity$$0 .put(chargeFreeItem$$1));
      parcel$$1 .writeString(chargeFreeItem$$1 .image);
      parcel$$1 .writeString(chargeFreeItem$$1 .link);
      parcel$$1 .writeString(chargeFreeItem$$1 .description);
      parcel$$1 .writeString(chargeFreeItem$$1 .title);
      parcel$$1 .writeString(chargeFreeItem$$1 .point);
      // Adding a field means adding a matching readString at the same position in read.
      parcel$$1 .writeString(chargeFreeItem$$1 .addPoint);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public ChargeFreeItem getParcel() {
    return chargeFreeItem$$0;
  }

  public static ChargeFreeItem read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$3 .readInt();
    if (identity$$2 .containsKey(identity$$3)) {
      if (identity$$2 .isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ChargeFreeItem) identity$$2 .get(identity$$3));
    }
    int identity$$4 = identity$$2 .reserve();
    ChargeFreeItem chargeFreeItem$$3 = new ChargeFreeItem();
    identity$$2 .put(identity$$4, chargeFreeItem$$3);
    chargeFreeItem$$3 .image = parcel$$3 .readString();
    chargeFreeItem$$3 .link = parcel$$3 .readString();
    chargeFreeItem$$3 .description = parcel$$3 .readString();
    chargeFreeItem$$3 .title = parcel$$3 .readString();
    chargeFreeItem$$3 .point = parcel$$3 .readString();
    chargeFreeItem$$3 .addPoint = parcel$$3 .readString();
    // Registering under the key read from the parcel lets later back-references in the same parcel
    // return this object instead of reading fields again.
    identity$$2 .put(identity$$3, chargeFreeItem$$3);
    return chargeFreeItem$$3;
  }

}
