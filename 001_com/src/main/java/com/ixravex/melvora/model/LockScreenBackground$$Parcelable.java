/*
 * Lets a `LockScreenBackground` be passed through an Android `Parcel`. It wraps the object, and
 * its static `write` and `read` methods must use the same field order. An `IdentityCollection`
 * keeps track of objects already written or read: an object seen before is written as its key
 * only, and reading that key returns the same instance.
 */
package com.ixravex.melvora.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LockScreenBackground$$Parcelable
implements Parcelable, ParcelWrapper<LockScreenBackground>
{

@SuppressWarnings({
        "unchecked"
    })
public final static Parcelable.Creator<LockScreenBackground$$Parcelable> CREATOR = new Parcelable.Creator<LockScreenBackground$$Parcelable>() {


        @Override
        public LockScreenBackground$$Parcelable createFromParcel(
                Parcel parcel) {
            // Each unwrap starts with a new identity map, so keys are resolved only within one
            // parcel.
            return new LockScreenBackground$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LockScreenBackground$$Parcelable[] newArray(int size) {
            return new LockScreenBackground$$Parcelable[size] ;
        }

    }
    ;
private LockScreenBackground lockScreenBackground;

public LockScreenBackground$$Parcelable(LockScreenBackground lockScreenBackground) {
        this.lockScreenBackground = lockScreenBackground;
    }

@Override
    public int describeContents() {
        // Returns 0 to report no file descriptors; the nested `Intent` is written through
        // `writeParcelable`.
        return  0;
    }

@Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(lockScreenBackground, parcel, flags, new IdentityCollection());
    }

public  static void write(LockScreenBackground lockScreenBackground, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this object has not been written to this parcel yet.
        int identity = identityMap.getKey(lockScreenBackground);
        if (identity != -1) {
            // A repeat is written as its key alone, with no fields, and `read` returns the
            // instance it already built for that key.
            parcel .writeInt(identity);
        } else {
            // Writes the new key and then the fields in this fixed order: path, moveIconUri, ccId,
            // isCampaign, isAd, uri, moveIconIntent. `read` must consume them in exactly this
            // order. Booleans are written as 1 or 0.
            parcel .writeInt(identityMap .put(lockScreenBackground));
            parcel .writeString(lockScreenBackground.path);
            parcel .writeString(lockScreenBackground.moveIconUri);
            parcel .writeString(lockScreenBackground.ccId);
            parcel .writeInt(lockScreenBackground.isCampaign ?1 : 0);
            parcel .writeInt(lockScreenBackground.isAd ? 1 : 0);
            parcel .writeString(lockScreenBackground.uri);
            parcel .writeParcelable(lockScreenBackground.moveIconIntent, flags);
        }
    }

@Override
public LockScreenBackground getParcel() {
        return lockScreenBackground;
    }

@SuppressWarnings({
        "unchecked",
        "raw"
    })
public static LockScreenBackground read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known identity refers to an instance that is already registered.
        if (identityMap .containsKey(identity)) {
            // A reserved identity is still being built, so the graph contains a loop.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LockScreenBackground) identityMap .get(identity);
        }
        // A slot is reserved before the object exists. While the slot is only reserved, a nested
        // reference to it takes the loop branch above.
        int reservation = identityMap .reserve();
        LockScreenBackground lockScreenBackground;
        // Start the building.
        lockScreenBackground = new LockScreenBackground();
        // The new object is registered under the reservation before its fields are read, so a
        // later reference to the same key resolves to it.
        identityMap .put(reservation, lockScreenBackground);
        lockScreenBackground.path = parcel .readString();
        lockScreenBackground.moveIconUri = parcel .readString();
        lockScreenBackground.ccId = parcel .readString();
        // Only 1 reads as true; any other int reads as false.
        lockScreenBackground.isCampaign =parcel .readInt() == 1;
        lockScreenBackground.isAd =parcel .readInt() == 1;
        lockScreenBackground.uri = parcel .readString();
        // The class loader is passed so that `readParcelable` can rebuild the `Intent`.
        lockScreenBackground.moveIconIntent = (Intent) parcel .readParcelable(LockScreenBackground$$Parcelable.class.getClassLoader());
        // Also stores the object under the key read from the parcel, which is the key a repeated
        // reference will carry.
        identityMap .put(identity, lockScreenBackground);
        return lockScreenBackground;
    }

}
