/*
 * Moves a ChargeItem through an Android Parcel with Parceler. writeToParcel delegates to the
 * static write, and CREATOR.createFromParcel delegates to the static read. Each pass gets its own
 * IdentityCollection, so the same instance is encoded once and referenced by key afterwards. Every
 * field here is a string, including id, and the wire order on both sides is image, code, price,
 * name, id, point, desc.
 */
package com.ixravex.melvora.model.charge;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChargeItem$$Parcelable
    implements Parcelable, ParcelWrapper<ChargeItem>
{

  /**
   * Held item, supplied by the constructor and exposed through getParcel.
   */
  private ChargeItem chargeItem$$0;
  public static final Parcelable.Creator<ChargeItem$$Parcelable> CREATOR = new Parcelable.Creator<ChargeItem$$Parcelable>() {


    @Override
    public ChargeItem$$Parcelable createFromParcel(Parcel parcel$$8) {
      return new ChargeItem$$Parcelable(read(parcel$$8, new IdentityCollection()));
    }

    @Override
    public ChargeItem$$Parcelable[] newArray(int size) {
      return new ChargeItem$$Parcelable[size] ;
    }

  }
  ;

  public ChargeItem$$Parcelable(ChargeItem chargeItem$$2) {
    this.chargeItem$$0 = chargeItem$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(chargeItem$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ChargeItem chargeItem$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0 .getKey(chargeItem$$1);
    if (identity$$1 != -1) {
      parcel$$1 .writeInt(identity$$1);
    } else {
      // put assigns this instance a new key; writing that key first lets read tell a fresh object
      // from a back-reference.
      parcel$$1 .writeInt(identity$$0 .put(chargeItem$$1));
      parcel$$1 .writeString(chargeItem$$1 .image);
      parcel$$1 .writeString(chargeItem$$1 .code);
      parcel$$1 .writeString(chargeItem$$1 .price);
      parcel$$1 .writeString(chargeItem$$1 .name);
      parcel$$1 .writeString(chargeItem$$1 .id);
      parcel$$1 .writeString(chargeItem$$1 .point);
      parcel$$1 .writeString(chargeItem$$1 .desc);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public ChargeItem getParcel() {
    return chargeItem$$0;
  }

  public static ChargeItem read(Parcel parcel$$3, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$3 .readInt();
    // A known key returns the object built earlier, unless that key is still only reserved, which
    // means the graph refers back into an item under construction.
    if (identity$$2 .containsKey(identity$$3)) {
      if (identity$$2 .isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((ChargeItem) identity$$2 .get(identity$$3));
    }
    int identity$$4 = identity$$2 .reserve();
    ChargeItem chargeItem$$3 = new ChargeItem();
    identity$$2 .put(identity$$4, chargeItem$$3);
    chargeItem$$3 .image = parcel$$3 .readString();
    chargeItem$$3 .code = parcel$$3 .readString();
    chargeItem$$3 .price = parcel$$3 .readString();
    chargeItem$$3 .name = parcel$$3 .readString();
    chargeItem$$3 .id = parcel$$3 .readString();
    chargeItem$$3 .point = parcel$$3 .readString();
    // These reads must stay in step with the writes; a mismatch shifts every later value.
    chargeItem$$3 .desc = parcel$$3 .readString();
    identity$$2 .put(identity$$3, chargeItem$$3);
    return chargeItem$$3;
  }

}
