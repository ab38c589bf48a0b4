/*
 * Writes a MainBanner into an Android Parcel and rebuilds it from one, following the Parcelable
 * contract. Each call to writeToParcel or createFromParcel uses its own new IdentityCollection.
 * The static write and read accept a caller's collection so that shared references keep their
 * identity. Each object is introduced by an int key. Its six fields follow only on its first
 * appearance, and read consumes them in the same order. Fields are accessed directly, not through
 * the Lombok accessors.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MainBanner$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.MainBanner>
{

    private MainBanner mainBanner$$0;
    public static final Creator<MainBanner$$Parcelable> CREATOR = new Creator<MainBanner$$Parcelable>() {
        @Override
        public MainBanner$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new MainBanner$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public MainBanner$$Parcelable[] newArray(int size) {
            return new MainBanner$$Parcelable[size];
        }

    }
    ;

    public MainBanner$$Parcelable(MainBanner mainBanner$$2) {
        mainBanner$$0 = mainBanner$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(mainBanner$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(MainBanner mainBanner$$2, android.os.Parcel parcel$$0, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 signals an unseen object. Any other key means the banner was already written, and
        // only the key goes out.
        int key$$0 = identityMap$$0 .getKey(mainBanner$$2);
        if (key$$0 != -1) {
            parcel$$0 .writeInt(key$$0);
        } else {
            parcel$$0 .writeInt(identityMap$$0 .put(mainBanner$$2));
            parcel$$0 .writeString(mainBanner$$2.image);
            parcel$$0 .writeString(mainBanner$$2.link);
            // id is the one int field. It sits between the link and packageName strings, and read
            // must take it at that same position.
            parcel$$0 .writeInt(mainBanner$$2.id);
            parcel$$0 .writeString(mainBanner$$2.packageName);
            parcel$$0 .writeString(mainBanner$$2.title);
            // isAd becomes 1 or 0. On reading, any value other than 1 counts as false.
            parcel$$0 .writeInt(mainBanner$$2.isAd ? 1 : 0);
        }
    }

    @Override
    public MainBanner getParcel() {
        return mainBanner$$0;
    }

    public static MainBanner read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int id$$0 = parcel$$0 .readInt();
        // A known key returns the existing banner. A key that is still reserved belongs to an
        // object whose construction has not finished, so reading stops with an exception.
        if (identityMap$$0 .containsKey(id$$0)) {
            if (identityMap$$0 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MainBanner) identityMap$$0 .get(id$$0);
        }
        int reservation$$0 = identityMap$$0 .reserve();
        MainBanner mainBanner$$1 = new MainBanner();
        // The instance is stored under the reservation before any fields are read, and under the
        // key from the parcel after all six are read.
        identityMap$$0 .put(reservation$$0, mainBanner$$1);
        mainBanner$$1.image = parcel$$0 .readString();
        mainBanner$$1.link = parcel$$0 .readString();
        mainBanner$$1.id = parcel$$0 .readInt();
        mainBanner$$1.packageName = parcel$$0 .readString();
        mainBanner$$1.title = parcel$$0 .readString();
        mainBanner$$1.isAd = parcel$$0 .readInt() == 1;
        identityMap$$0 .put(id$$0, mainBanner$$1);
        return mainBanner$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
