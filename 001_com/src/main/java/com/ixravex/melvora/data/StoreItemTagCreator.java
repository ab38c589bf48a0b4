package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a StoreItemTag from a parcel written by StoreItemTag.writeToParcel.
 */
public class StoreItemTagCreator implements Parcelable.Creator<StoreItemTag> {

    @Override
    public StoreItemTag createFromParcel(Parcel in) {
        return new StoreItemTag(in);
    }

    @Override
    public StoreItemTag[] newArray(int size) {
        return new StoreItemTag[size];
    }
}
