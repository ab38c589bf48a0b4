package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a StorePurchase from a parcel written by StorePurchase.writeToParcel.
 */
public class StorePurchaseCreator implements Parcelable.Creator<StorePurchase> {

    @Override
    public StorePurchase createFromParcel(Parcel in) {
        return new StorePurchase(in);
    }

    @Override
    public StorePurchase[] newArray(int size) {
        return new StorePurchase[size];
    }
}
