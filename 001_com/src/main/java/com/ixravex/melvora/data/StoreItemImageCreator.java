package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a StoreItemImage from a parcel written by StoreItemImage.writeToParcel.
 */
public class StoreItemImageCreator implements Parcelable.Creator<StoreItemImage> {

    @Override
    public StoreItemImage createFromParcel(Parcel in) {
        return new StoreItemImage(in);
    }

    @Override
    public StoreItemImage[] newArray(int size) {
        return new StoreItemImage[size];
    }
}
