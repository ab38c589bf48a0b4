package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a StoreItem from a parcel written by StoreItem.writeToParcel.
 */
public class StoreItemCreator implements Parcelable.Creator<StoreItem> {

    @Override
    public StoreItem createFromParcel(Parcel in) {
        return new StoreItem(in);
    }

    @Override
    public StoreItem[] newArray(int size) {
        return new StoreItem[size];
    }
}
