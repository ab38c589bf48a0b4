package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable part of a StoreItem. It carries no fields of its own yet, so its parcel is empty.
 */
public class StoreItemOption implements Parcelable {

    public static final Creator CREATOR = new StoreItemOptionCreator();

    public StoreItemOption() {
    }

    public StoreItemOption(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
