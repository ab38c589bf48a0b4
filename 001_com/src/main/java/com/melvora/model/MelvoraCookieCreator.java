/*
 * Parcelable creator for MelvoraCookie: each parcel is read back through MelvoraCookie's Parcel
 * constructor, and new arrays hold nulls.
 */
package com.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

class MelvoraCookieCreator implements Parcelable.Creator<MelvoraCookie> {

    @Override
    public MelvoraCookie createFromParcel(Parcel source) {
        return new MelvoraCookie(source);
    }

    @Override
    public MelvoraCookie[] newArray(int size) {
        return new MelvoraCookie[size];
    }
}
