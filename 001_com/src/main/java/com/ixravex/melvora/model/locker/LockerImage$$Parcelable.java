/*
 * Wraps a LockerImage so it can travel in an Android Parcel, writing its fields in a fixed order
 * and reading them back in that same order. An IdentityCollection tracks instances already handled
 * in one pass, so an object met again is stored as only its int key and restored as the same
 * instance. createFromParcel and writeToParcel each start a fresh collection per top-level call.
 */
package com.ixravex.melvora.model.locker;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LockerImage$$Parcelable
    implements Parcelable, ParcelWrapper<LockerImage>
{

    private LockerImage lockerImage$$1;
    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public final static Creator<LockerImage$$Parcelable> CREATOR = new Creator<LockerImage$$Parcelable>() {


        @Override
        public LockerImage$$Parcelable createFromParcel(Parcel parcel) {
            return new LockerImage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LockerImage$$Parcelable[] newArray(int size) {
            return new LockerImage$$Parcelable[size] ;
        }

    }
    ;

    public LockerImage$$Parcelable(LockerImage lockerImage$$1) {
        this.lockerImage$$1 = lockerImage$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(lockerImage$$1, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * The leading int is either the key of an instance already written in this pass, with nothing
     * after it, or a new key followed by all seven fields; read relies on this exact field order.
     */
    public static void write(LockerImage lockerImage$$2, Parcel parcel$$2, int flags$$1, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1 .getKey(lockerImage$$2);
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            parcel$$2 .writeInt(identityMap$$1 .put(lockerImage$$2));
            parcel$$2 .writeString(lockerImage$$2 .path);
            parcel$$2 .writeString(lockerImage$$2 .moveIconUri);
            parcel$$2 .writeString(lockerImage$$2 .ccId);
            parcel$$2 .writeInt(lockerImage$$2 .isCampaign ? 1 : 0);
            parcel$$2 .writeInt(lockerImage$$2 .isAd ? 1 : 0);
            parcel$$2 .writeString(lockerImage$$2 .uri);
            // A null moveIconIntent is written as null and comes back from readParcelable as null.
            parcel$$2 .writeParcelable(lockerImage$$2 .moveIconIntent, flags$$1);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public LockerImage getParcel() {
        return lockerImage$$1;
    }

    /**
     * A known key returns the stored instance; a key still reserved means that instance is
     * mid-build, so reading it again is a loop and fails.
     */
    public static LockerImage read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$3 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((LockerImage) identityMap$$2 .get(identity$$2));
        } else {
            // The empty object is registered before its fields are read, then stored again under
            // the written key so later references to that key return it.
            int key$$1 = identityMap$$2 .reserve();
            LockerImage lockerImage$$4 = new LockerImage();
            identityMap$$2 .put(key$$1, lockerImage$$4);
            lockerImage$$4 .path = parcel$$3 .readString();
            lockerImage$$4 .moveIconUri = parcel$$3 .readString();
            lockerImage$$4 .ccId = parcel$$3 .readString();
            lockerImage$$4 .isCampaign = (parcel$$3 .readInt() == (1));
            lockerImage$$4 .isAd = (parcel$$3 .readInt() == (1));
            lockerImage$$4 .uri = parcel$$3 .readString();
            lockerImage$$4 .moveIconIntent = ((Intent) parcel$$3 .readParcelable((LockerImage$$Parcelable.class .getClassLoader())));
            identityMap$$2 .put(identity$$2, lockerImage$$4);
            return lockerImage$$4;
        }
    }

}
