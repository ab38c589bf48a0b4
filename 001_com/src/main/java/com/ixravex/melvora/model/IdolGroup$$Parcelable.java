/*
 * Converts an IdolGroup to and from an Android Parcel so it can be passed through the Parcelable
 * contract. writeToParcel and CREATOR.createFromParcel each start with a fresh IdentityCollection
 * and hand off to the static write and read. Other code can also call write and read directly with
 * a shared collection. write emits an integer key first and writes the fields only the first time
 * an object appears. read uses that key to return an instance it has already rebuilt, and
 * otherwise reads the fields in exactly the order write put them.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IdolGroup$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.IdolGroup>
{

    private IdolGroup idolGroup$$0;
    public static final Creator<IdolGroup$$Parcelable> CREATOR = new Creator<IdolGroup$$Parcelable>() {
        @Override
        public IdolGroup$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new IdolGroup$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public IdolGroup$$Parcelable[] newArray(int size) {
            return new IdolGroup$$Parcelable[size];
        }

    }
    ;

    public IdolGroup$$Parcelable(IdolGroup idolGroup$$2) {
        idolGroup$$0 = idolGroup$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(idolGroup$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(IdolGroup idolGroup$$2, android.os.Parcel parcel$$0, int flags$$0, IdentityCollection identityMap$$0) {
        // A result of -1 means this object has not been written into this collection yet. Any
        // other value is the key of an earlier copy, so only that key is written.
        int key$$0 = identityMap$$0 .getKey(idolGroup$$2);
        if (key$$0 != -1) {
            parcel$$0 .writeInt(key$$0);
        } else {
            // The key from put is written ahead of the fields so that read can map later
            // occurrences back to this same instance.
            parcel$$0 .writeInt(identityMap$$0 .put(idolGroup$$2));
            parcel$$0 .writeString(idolGroup$$2.name);
            parcel$$0 .writeString(idolGroup$$2.id);
            // The booleans travel as ints, 1 for true and 0 for false, because read tests them
            // with == 1.
            parcel$$0 .writeInt(idolGroup$$2.isLabel ? 1 : 0);
            parcel$$0 .writeInt(idolGroup$$2.isFirstFromLabel ? 1 : 0);
            parcel$$0 .writeString(idolGroup$$2.label);
        }
    }

    @Override
    public IdolGroup getParcel() {
        return idolGroup$$0;
    }

    public static IdolGroup read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int id$$0 = parcel$$0 .readInt();
        // If the key is already known, the cached object is returned. If the key is only reserved,
        // that object is still being built, and the loop is rejected.
        if (identityMap$$0 .containsKey(id$$0)) {
            if (identityMap$$0 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (IdolGroup) identityMap$$0 .get(id$$0);
        }
        int reservation$$0 = identityMap$$0 .reserve();
        IdolGroup idolGroup$$1 = new IdolGroup();
        // The empty instance is registered before its fields are read and is registered again
        // under the parcel key afterwards. A repeated key later in the stream then resolves to
        // this object.
        identityMap$$0 .put(reservation$$0, idolGroup$$1);
        idolGroup$$1.name = parcel$$0 .readString();
        idolGroup$$1.id = parcel$$0 .readString();
        idolGroup$$1.isLabel = parcel$$0 .readInt() == 1;
        idolGroup$$1.isFirstFromLabel = parcel$$0 .readInt() == 1;
        idolGroup$$1.label = parcel$$0 .readString();
        identityMap$$0 .put(id$$0, idolGroup$$1);
        return idolGroup$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
