package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TalkRoom from a parcel written by TalkRoom.writeToParcel.
 */
public class TalkRoomCreator implements Parcelable.Creator<TalkRoom> {

    @Override
    public TalkRoom createFromParcel(Parcel in) {
        return new TalkRoom(in);
    }

    @Override
    public TalkRoom[] newArray(int size) {
        return new TalkRoom[size];
    }
}
