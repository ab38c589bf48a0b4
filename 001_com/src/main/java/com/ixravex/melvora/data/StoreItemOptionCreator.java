/*
 * Rebuilds StoreItemOption objects when a parcel is read back, and makes arrays of nulls to hold
 * them.
 */
package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a StoreItemOption from a parcel written by StoreItemOption.writeToParcel.
 */
public class StoreItemOptionCreator implements Parcelable.Creator<StoreItemOption> {

    @Override
    public StoreItemOption createFromParcel(Parcel in) {
        return new StoreItemOption(in);
    }

    @Override
    public StoreItemOption[] newArray(int size) {
        return new StoreItemOption[size];
    }
}
