/*
 * Wraps a PictureDir for passing through a Parcel. writeToParcel and CREATOR each open a fresh
 * IdentityCollection and call the static write or read. These two must agree on the order
 * thumbUri, name, count, id. An int identity key comes first, so one PictureDir repeated in a pass
 * is written once and rebuilt as the same object.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PictureDir$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.PictureDir>
{
    private PictureDir pictureDir$$0;

    public PictureDir$$Parcelable(PictureDir pictureDir$$2) {
        pictureDir$$0 = pictureDir$$2;
    }

    public static final Parcelable.Creator<PictureDir$$Parcelable> CREATOR = new Parcelable.Creator<PictureDir$$Parcelable>() {


        public PictureDir$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new PictureDir$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }


        public PictureDir$$Parcelable[] newArray(int size) {
            return new PictureDir$$Parcelable[size];
        }

    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(pictureDir$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * The first time a PictureDir is seen, it is registered and its new key is written, followed
     * by its four fields. A repeat writes only that key. For example, a second reference to the
     * same dir adds a single int.
     */
    public static void write(PictureDir pictureDir$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$2) {
        int mapValue$$2 = identityMap$$2.getKey(pictureDir$$3);
        if (mapValue$$2 != -1) {
            parcel$$2.writeInt(mapValue$$2);
        } else {
            parcel$$2 .writeInt(identityMap$$2.put(pictureDir$$3));
            parcel$$2 .writeString(pictureDir$$3.getThumbUri());
            parcel$$2 .writeString(pictureDir$$3.getName());
            parcel$$2 .writeInt(pictureDir$$3.getCount());
            // The dir's own id field is written last and has nothing to do with the identity key
            // written first.
            parcel$$2 .writeInt(pictureDir$$3.getId());
        }
    }

    public PictureDir getParcel() {
        return pictureDir$$0;
    }

    /**
     * If the key is known, the existing object is returned, or reading fails when the slot is
     * still only reserved, which means a loop. Otherwise a new object is built.
     */
    public static PictureDir read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int id$$8 = parcel$$4.readInt();
        if (identityMap$$3 .containsKey(id$$8)) {
            if (identityMap$$3 .isReserved(id$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PictureDir) identityMap$$3 .get(id$$8));
        } else {
            // The slot is reserved before the fields are filled and replaced by the finished
            // object under the parcel's key. Fields are assigned directly, which works because
            // they are package-private in the same package.
            int reservation$$4 = identityMap$$3 .reserve();
            PictureDir pictureDir$$5 = new PictureDir();
            identityMap$$3 .put(reservation$$4, pictureDir$$5);
            pictureDir$$5.thumbUri = parcel$$4.readString();
            pictureDir$$5.name = parcel$$4.readString();
            pictureDir$$5.count = parcel$$4.readInt();
            pictureDir$$5.id = parcel$$4.readInt();
            identityMap$$3 .put(id$$8, pictureDir$$5);
            return pictureDir$$5;
        }
    }

}
