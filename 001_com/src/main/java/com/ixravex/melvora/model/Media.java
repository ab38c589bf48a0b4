/*
 * Realm-stored media record holding a path, size, width and height that Parceler can also parcel
 * through its bean accessors. The annotation lists MediaRealmProxy, so Realm-managed instances can
 * be wrapped as well.
 */
package com.ixravex.melvora.model;

import com.ixravex.melvora.internal.realm.RealmListParcelConverter;

import io.realm.MediaRealmProxy;
import io.realm.RealmObject;
import lombok.Data;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Data
@Parcel(analyze = Media.class, implementations = MediaRealmProxy.class, value = Parcel.Serialization.BEAN)
public class Media extends RealmObject {

    String path;
    int size;
    int width;
    int height;

    /**
     * Moves RealmList<Media> items through a Parcel one at a time. Each item is written as its
     * Parcelable wrapper and unwrapped on read using Media's class loader.
     */
    public static class ListParcelConverter extends RealmListParcelConverter<Media> {

        @Override
        public void itemToParcel(Media input, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public Media itemFromParcel(android.os.Parcel parcel) {
            return Parcels.unwrap(parcel.readParcelable(Media.class.getClassLoader()));
        }
    }
}
