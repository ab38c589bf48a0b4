package com.ixravex.melvora.internal.realm;

import android.os.Parcel;

import io.realm.RealmList;
import io.realm.RealmObject;

import org.parceler.TypeRangeParcelConverter;

/**
 * Writes a RealmList as its size (-1 for null) followed by each item, and reads it back into a
 * new unmanaged RealmList. Subclasses write and read one item.
 */
public abstract class RealmListParcelConverter<T extends RealmObject>
        implements TypeRangeParcelConverter<RealmList<T>, RealmList<T>> {

    private static final int NULL = -1;

    @Override
    public void toParcel(RealmList<T> input, Parcel parcel) {
        parcel.writeInt(input == null ? NULL : input.size());
        if (input != null) {
            for (T item : input) {
                itemToParcel(item, parcel);
            }
        }
    }

    @Override
    public RealmList<T> fromParcel(Parcel parcel) {
        int size = parcel.readInt();
        if (size == NULL) {
            return null;
        }
        RealmList<T> list = new RealmList<>();
        for (int i = 0; i < size; i++) {
            list.add(itemFromParcel(parcel));
        }
        return list;
    }

    public abstract void itemToParcel(T input, Parcel parcel);

    public abstract T itemFromParcel(Parcel parcel);
}
