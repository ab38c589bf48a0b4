/*
 * Carries a FaceTalk through an Android Parcel by writing and reading its eight fields in one
 * fixed order. An int identity from an IdentityCollection comes before each object. The first time
 * an instance is seen, its fields follow the identity. Later occurrences write only the identity,
 * so the reader hands back the same instance. CREATOR builds a wrapper from a parcel through read,
 * and writeToParcel delegates to write, each with a fresh IdentityCollection.
 */
package com.ixravex.melvora.model.facetalk;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FaceTalk$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.facetalk.FaceTalk>
{

    /**
     * The wrapped instance, returned unchanged by getParcel.
     */
    private com.ixravex.melvora.model.facetalk.FaceTalk faceTalk$$0;
    public final static Parcelable.Creator<FaceTalk$$Parcelable> CREATOR = new Creator<FaceTalk$$Parcelable>() {


        @Override
        public FaceTalk$$Parcelable createFromParcel(android.os.Parcel parcel$$7) {
            return new FaceTalk$$Parcelable(FaceTalk$$Parcelable.read(parcel$$7, new IdentityCollection()));
        }

        @Override
        public FaceTalk$$Parcelable[] newArray(int size) {
            return new FaceTalk$$Parcelable[size] ;
        }

    }
    ;

    public FaceTalk$$Parcelable(com.ixravex.melvora.model.facetalk.FaceTalk faceTalk$$2) {
        faceTalk$$0 = faceTalk$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        write(faceTalk$$0, parcel$$4, flags, new IdentityCollection());
    }

    public static void write(com.ixravex.melvora.model.facetalk.FaceTalk faceTalk$$3, android.os.Parcel parcel$$5, int flags, IdentityCollection identityMap$$1) {
        // getKey gives -1 for an instance not yet recorded during this write.
        int identity$$1 = identityMap$$1 .getKey(faceTalk$$3);
        if (identity$$1 != (- 1)) {
            parcel$$5 .writeInt(identity$$1);
        } else {
            int identity$$2 = identityMap$$1 .put(faceTalk$$3);
            parcel$$5 .writeInt(identity$$2);
            // The field order here must match the setter calls in read exactly, and booleans are
            // written as 1 or 0.
            parcel$$5 .writeLong(faceTalk$$3.getDuration());
            parcel$$5 .writeString(faceTalk$$3.getPath());
            parcel$$5 .writeString(faceTalk$$3.getThumbnail());
            parcel$$5 .writeInt(faceTalk$$3 .isUploaded()? 1 : 0);
            parcel$$5 .writeLong(faceTalk$$3.getUpdated());
            parcel$$5 .writeInt(faceTalk$$3 .isDelete()? 1 : 0);
            parcel$$5 .writeInt(faceTalk$$3 .isLocal()? 1 : 0);
            parcel$$5 .writeInt(faceTalk$$3 .isSelected()? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.ixravex.melvora.model.facetalk.FaceTalk getParcel() {
        return faceTalk$$0;
    }

    public static com.ixravex.melvora.model.facetalk.FaceTalk read(android.os.Parcel parcel$$8, IdentityCollection identityMap$$2) {
        com.ixravex.melvora.model.facetalk.FaceTalk faceTalk$$6;
        int identity$$5 = parcel$$8 .readInt();
        // A known identity means the object was already rebuilt. If that identity is reserved but
        // not yet filled, the object is still under construction, so the code throws instead of
        // returning a half-built object.
        if (identityMap$$2 .containsKey(identity$$5)) {
            if (identityMap$$2 .isReserved(identity$$5)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ixravex.melvora.model.facetalk.FaceTalk) identityMap$$2 .get(identity$$5));
        } else {
            // The new object is reserved and stored before its fields are read, so any nested
            // reference to it resolves to this same instance.
            int reservation$$0 = identityMap$$2 .reserve();
            faceTalk$$6 = new com.ixravex.melvora.model.facetalk.FaceTalk();
            identityMap$$2 .put(reservation$$0, faceTalk$$6);
            faceTalk$$6.setDuration(parcel$$8 .readLong());
            faceTalk$$6.setPath(parcel$$8 .readString());
            faceTalk$$6.setThumbnail(parcel$$8 .readString());
            // Any int other than 1 reads back as false.
            faceTalk$$6.setUploaded((parcel$$8 .readInt() == 1));
            faceTalk$$6.setUpdated(parcel$$8 .readLong());
            faceTalk$$6.setDelete((parcel$$8 .readInt() == 1));
            faceTalk$$6.setLocal((parcel$$8 .readInt() == 1));
            faceTalk$$6.setSelected((parcel$$8 .readInt() == 1));
            // The object is also stored under the identity read from the parcel, so later
            // occurrences of that number return it.
            identityMap$$2 .put(identity$$5, faceTalk$$6);
        }
        return faceTalk$$6;
    }
}
