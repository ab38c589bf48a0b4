/*
 * Writes an IdolMember into an Android Parcel and reads it back, using Parceler's
 * IdentityCollection so an instance met twice in one parcel is written once and afterwards
 * referenced by its int key. CREATOR and the constructor wrap one member. writeToParcel and
 * createFromParcel each start a fresh identity map and call the static write and read, which must
 * consume the same fields in the same order.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IdolMember$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.IdolMember>
{

    private IdolMember idolMember$$0;
    public static final Creator<IdolMember$$Parcelable> CREATOR = new Creator<IdolMember$$Parcelable>() {
        @Override
        public IdolMember$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new IdolMember$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public IdolMember$$Parcelable[] newArray(int size) {
            return new IdolMember$$Parcelable[size];
        }

    }
    ;

    public IdolMember$$Parcelable(IdolMember idolMember$$2) {
        idolMember$$0 = idolMember$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(idolMember$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(IdolMember idolMember$$2, android.os.Parcel parcel$$0, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written; any other value means only that key is
        // written and the fields are not repeated.
        int key$$0 = identityMap$$0 .getKey(idolMember$$2);
        if (key$$0 != -1) {
            parcel$$0 .writeInt(key$$0);
        } else {
            parcel$$0 .writeInt(identityMap$$0 .put(idolMember$$2));
            // The field order here (name, id, isLabel, isFirstFromLabel, label) must match read
            // exactly, and booleans travel as the ints 1 or 0.
            parcel$$0 .writeString(idolMember$$2.name);
            parcel$$0 .writeString(idolMember$$2.id);
            parcel$$0 .writeInt(idolMember$$2.isLabel ? 1 : 0);
            parcel$$0 .writeInt(idolMember$$2.isFirstFromLabel ? 1 : 0);
            parcel$$0 .writeString(idolMember$$2.label);
        }
    }

    @Override
    public IdolMember getParcel() {
        return idolMember$$0;
    }

    public static IdolMember read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int id$$0 = parcel$$0 .readInt();
        // A known key means this instance was already read from the same parcel, so the stored
        // object is returned. A key that is still only reserved means that object is
        // mid-construction, which is reported as a loop.
        if (identityMap$$0 .containsKey(id$$0)) {
            if (identityMap$$0 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (IdolMember) identityMap$$0 .get(id$$0);
        }
        // The new object is stored under a reservation before its fields are read, and afterwards
        // also under the key that write put first.
        int reservation$$0 = identityMap$$0 .reserve();
        IdolMember idolMember$$1 = new IdolMember();
        identityMap$$0 .put(reservation$$0, idolMember$$1);
        idolMember$$1.name = parcel$$0 .readString();
        idolMember$$1.id = parcel$$0 .readString();
        idolMember$$1.isLabel = parcel$$0 .readInt() == 1;
        idolMember$$1.isFirstFromLabel = parcel$$0 .readInt() == 1;
        idolMember$$1.label = parcel$$0 .readString();
        identityMap$$0 .put(id$$0, idolMember$$1);
        return idolMember$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
