/*
 * Serializes a MainEvent to an Android Parcel and restores it, implementing Parcelable. Unlike
 * direct field access, it goes through the Lombok getters and setters, matching the bean
 * serialization declared on the model. writeToParcel and createFromParcel each open a new
 * IdentityCollection. The static write and read take one from the caller so a repeated object
 * becomes a back-reference key. The seven values are written and read in one fixed order: button
 * text, hide timestamp, id, package name, title, content, url.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MainEvent$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.MainEvent>
{

    private MainEvent mainEvent$$0;
    public static final Creator<MainEvent$$Parcelable> CREATOR = new Creator<MainEvent$$Parcelable>() {
        @Override
        public MainEvent$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new MainEvent$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public MainEvent$$Parcelable[] newArray(int size) {
            return new MainEvent$$Parcelable[size];
        }

    }
    ;

    public MainEvent$$Parcelable(MainEvent mainEvent$$2) {
        mainEvent$$0 = mainEvent$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(mainEvent$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(MainEvent mainEvent$$2, android.os.Parcel parcel$$0, int flags$$0, IdentityCollection identityMap$$0) {
        // When getKey gives -1, the event has not been written to this collection. Otherwise, only
        // its earlier key is emitted.
        int key$$0 = identityMap$$0 .getKey(mainEvent$$2);
        if (key$$0 != -1) {
            parcel$$0 .writeInt(key$$0);
        } else {
            parcel$$0 .writeInt(identityMap$$0 .put(mainEvent$$2));
            parcel$$0 .writeString(mainEvent$$2.getButtonText());
            // hideTimestamp is a long, so it takes writeLong here and readLong on the way back.
            // Changing either side alone would shift every later value.
            parcel$$0 .writeLong(mainEvent$$2.getHideTimestamp());
            parcel$$0 .writeInt(mainEvent$$2.getId());
            parcel$$0 .writeString(mainEvent$$2.getPackageName());
            parcel$$0 .writeString(mainEvent$$2.getTitle());
            parcel$$0 .writeString(mainEvent$$2.getContent());
            parcel$$0 .writeString(mainEvent$$2.getUrl());
        }
    }

    @Override
    public MainEvent getParcel() {
        return mainEvent$$0;
    }

    public static MainEvent read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int id$$0 = parcel$$0 .readInt();
        // A key that has already been read returns the cached event. A key that is still reserved
        // means a cycle during construction, which raises ParcelerRuntimeException.
        if (identityMap$$0 .containsKey(id$$0)) {
            if (identityMap$$0 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MainEvent) identityMap$$0 .get(id$$0);
        }
        int reservation$$0 = identityMap$$0 .reserve();
        // The event is built with new, so the result is a plain object that is not attached to any
        // Realm.
        MainEvent mainEvent$$1 = new MainEvent();
        // It is registered under the reservation first and under the parcel key once its setters
        // have run.
        identityMap$$0 .put(reservation$$0, mainEvent$$1);
        mainEvent$$1.setButtonText(parcel$$0 .readString());
        mainEvent$$1.setHideTimestamp(parcel$$0 .readLong());
        mainEvent$$1.setId(parcel$$0 .readInt());
        mainEvent$$1.setPackageName(parcel$$0 .readString());
        mainEvent$$1.setTitle(parcel$$0 .readString());
        mainEvent$$1.setContent(parcel$$0 .readString());
        mainEvent$$1.setUrl(parcel$$0 .readString());
        identityMap$$0 .put(id$$0, mainEvent$$1);
        return mainEvent$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
