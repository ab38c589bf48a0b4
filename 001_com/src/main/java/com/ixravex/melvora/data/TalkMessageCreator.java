package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TalkMessage from a parcel written by TalkMessage.writeToParcel.
 */
public class TalkMessageCreator implements Parcelable.Creator<TalkMessage> {

    @Override
    public TalkMessage createFromParcel(Parcel in) {
        return new TalkMessage(in);
    }

    @Override
    public TalkMessage[] newArray(int size) {
        return new TalkMessage[size];
    }
}
