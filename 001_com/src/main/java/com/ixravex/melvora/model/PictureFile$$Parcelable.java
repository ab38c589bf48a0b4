/*
 * Wraps a PictureFile so it can travel in a Parcel. writeToParcel and CREATOR each begin a new
 * IdentityCollection and delegate to the static write or read. The field order is path, thumbUri,
 * isGif, isSelected, which differs from the declaration order, and both sides must match it. A
 * leading int key lets a PictureFile repeated in one pass be written once.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PictureFile$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.PictureFile>
{
    private PictureFile pictureFile$$0;

    public PictureFile$$Parcelable(PictureFile pictureFile$$2) {
        pictureFile$$0 = pictureFile$$2;
    }

    public static final Parcelable.Creator<PictureFile$$Parcelable> CREATOR = new Parcelable.Creator<PictureFile$$Parcelable>() {


        public PictureFile$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new PictureFile$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }


        public PictureFile$$Parcelable[] newArray(int size) {
            return new PictureFile$$Parcelable[size];
        }

    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(pictureFile$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * A PictureFile already in the map is written as its earlier key alone. A new one is
     * registered, and its key is written ahead of the two strings and two flags.
     */
    public static void write(PictureFile pictureFile$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$2) {
        int mapValue$$2 = identityMap$$2.getKey(pictureFile$$3);
        if (mapValue$$2 != -1) {
            parcel$$2.writeInt(mapValue$$2);
        } else {
            parcel$$2 .writeInt(identityMap$$2.put(pictureFile$$3));
            parcel$$2 .writeString(pictureFile$$3.getPath());
            parcel$$2 .writeString(pictureFile$$3.getThumbUri());
            // Booleans are sent as ints, 1 for true and 0 for false.
            parcel$$2 .writeInt(((pictureFile$$3.isGif())?1 :0));
            parcel$$2 .writeInt(((pictureFile$$3.isSelected())?1 :0));
        }
    }

    public PictureFile getParcel() {
        return pictureFile$$0;
    }

    /**
     * A known key returns the object already built, and a key that is only reserved signals a loop
     * and fails. An unknown key reserves a slot, fills the fields, then stores the object under
     * that key.
     */
    public static PictureFile read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int id$$8 = parcel$$4.readInt();
        if (identityMap$$3 .containsKey(id$$8)) {
            if (identityMap$$3 .isReserved(id$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PictureFile) identityMap$$3 .get(id$$8));
        } else {
            int reservation$$4 = identityMap$$3 .reserve();
            PictureFile pictureFile$$5 = new PictureFile();
            identityMap$$3 .put(reservation$$4, pictureFile$$5);
            pictureFile$$5.path = parcel$$4.readString();
            pictureFile$$5.thumbUri = parcel$$4.readString();
            // Only exactly 1 reads back as true and any other int becomes false, so the writer
            // must keep the 1/0 encoding.
            pictureFile$$5.isGif = ((parcel$$4 .readInt() == 1)?true :false);
            pictureFile$$5.isSelected = ((parcel$$4 .readInt() == 1)?true :false);
            identityMap$$3 .put(id$$8, pictureFile$$5);
            return pictureFile$$5;
        }
    }

}
