/*
 * Wraps a Media so Android can send it in a Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write or read, which must keep the same field
 * order. Each object gets an int key, so a Media seen twice in one pass is written once and read
 * back as one shared instance.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Media$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.Media>
{
    private Media media$$0;

    public Media$$Parcelable(Media media$$2) {
        media$$0 = media$$2;
    }

    public static final Parcelable.Creator<Media$$Parcelable> CREATOR = new Parcelable.Creator<Media$$Parcelable>() {


        public Media$$Parcelable createFromParcel(Parcel parcel$$6) {
            return new Media$$Parcelable(read(parcel$$6, new IdentityCollection()));
        }


        public Media$$Parcelable[] newArray(int size) {
            return new Media$$Parcelable[size];
        }

    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(media$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * If this Media was already written in this pass, only its earlier key is emitted. Otherwise
     * it is registered, and the new key is followed by path, size, width and height. For example,
     * writing one Media twice gives key k plus four fields, then just k.
     */
    public static void write(Media media$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$2) {
        int mapValue$$2 = identityMap$$2.getKey(media$$3);
        if (mapValue$$2 != -1) {
            parcel$$2.writeInt(mapValue$$2);
        } else {
            parcel$$2 .writeInt(identityMap$$2.put(media$$3));
            parcel$$2 .writeString(media$$3.getPath());
            parcel$$2 .writeInt(media$$3.getSize());
            parcel$$2 .writeInt(media$$3.getWidth());
            parcel$$2 .writeInt(media$$3.getHeight());
        }
    }

    public Media getParcel() {
        return media$$0;
    }

    /**
     * A key already filled returns the earlier instance. A key that is only reserved means the
     * object points back to itself while being built, so reading fails.
     */
    public static com.ixravex.melvora.model.Media read(Parcel parcel$$4, IdentityCollection identityMap$$3) {
        int id$$8 = parcel$$4.readInt();
        if (identityMap$$3 .containsKey(id$$8)) {
            if (identityMap$$3 .isReserved(id$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ixravex.melvora.model.Media) identityMap$$3 .get(id$$8));
        } else {
            // The slot is reserved before any field is read so a nested read can spot the loop.
            // The finished object is then stored under the key read from the parcel.
            int reservation$$4 = identityMap$$3 .reserve();
            Media media$$5 = new Media();
            identityMap$$3 .put(reservation$$4, media$$5);
            media$$5.setPath(parcel$$4.readString());
            media$$5.setSize(parcel$$4.readInt());
            media$$5.setWidth(parcel$$4.readInt());
            media$$5.setHeight(parcel$$4.readInt());
            identityMap$$3 .put(id$$8, media$$5);
            return media$$5;
        }
    }

}
