/*
 * Parcelable creator that rebuilds CircularProgressButton$SavedState through its Parcel
 * constructor, and gives the framework typed arrays of the requested size.
 */
package com.melvora.internal.cpb;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<CircularProgressButton$SavedState> {

    @Override
    public CircularProgressButton$SavedState createFromParcel(Parcel in) {
        return new CircularProgressButton$SavedState(in);
    }

    @Override
    public CircularProgressButton$SavedState[] newArray(int size) {
        return new CircularProgressButton$SavedState[size];
    }
}
