/*
 * A Realm-persisted record of a path, thumbnail, duration, update time and four flags. The Parcel
 * annotation lets Parceler copy it through its bean getters and setters, and it also covers the
 * Realm proxy subclass.
 */
package com.ixravex.melvora.model.facetalk;

import com.ixravex.melvora.internal.realm.RealmListParcelConverter;

import io.realm.FaceTalkRealmProxy;
import io.realm.RealmObject;

import lombok.Data;
import lombok.ToString;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel(value = Parcel.Serialization.BEAN, analyze = {FaceTalk.class}, implementations = {FaceTalkRealmProxy.class})
@Data
@ToString
public class FaceTalk extends RealmObject {

    private String path;
    private String thumbnail;
    private long duration;
    private long updated;
    private boolean isLocal;
    private boolean isDelete;
    private boolean isSelected;
    private boolean isUploaded;

    // New entries start local, not deleted, selected and not uploaded.
    public FaceTalk() {
        isLocal = true;
        isDelete = false;
        isSelected = true;
        isUploaded = false;
    }

    // Converts each list item with Parcels.wrap and unwrap, writing it as a nested Parcelable and
    // reading it back with this class's class loader.
    public static class ListParcelConverter extends RealmListParcelConverter<FaceTalk> {
        @Override
        public void itemToParcel(FaceTalk input, android.os.Parcel parcel) {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public FaceTalk itemFromParcel(android.os.Parcel parcel) {
            return Parcels.unwrap(parcel.readParcelable(FaceTalk.class.getClassLoader()));
        }
    }
}
