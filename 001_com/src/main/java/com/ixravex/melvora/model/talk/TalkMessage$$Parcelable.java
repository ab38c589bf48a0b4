/*
 * Carries a TalkMessage through an Android Parcel by writing its bean properties in a fixed order
 * and reading them back into a new instance. CREATOR and writeToParcel start a fresh
 * IdentityCollection for each pass. That same collection is handed to TalkImage$$Parcelable for
 * the nested image, so a shared object is written once and referenced by key afterwards. Because
 * the parcel holds only raw values, read must call readString, readInt and readLong in exactly the
 * order write used, and a new field has to be added to both lists in step.
 */
package com.ixravex.melvora.model.talk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TalkMessage$$Parcelable
    implements Parcelable, ParcelWrapper<TalkMessage>
{

    /**
     * Android calls this to rebuild the wrapper when unparcelling, and each call starts with an
     * empty identity map, so keys never carry over from one parcel to another.
     */
    public static final Creator<TalkMessage$$Parcelable> CREATOR = new Creator<TalkMessage$$Parcelable>() {


        public TalkMessage$$Parcelable createFromParcel(Parcel parcel) {
            return new TalkMessage$$Parcelable(TalkMessage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TalkMessage$$Parcelable[] newArray(int size) {
            return new TalkMessage$$Parcelable[size] ;
        }

    }
    ;
    private TalkMessage talkMessage;

    public TalkMessage$$Parcelable(TalkMessage talkMessage) {
        this.talkMessage = talkMessage;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(talkMessage, parcel, flags, new IdentityCollection());
    }

    public static void write(TalkMessage talkMessage, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(talkMessage);
        // The instance was already written in this pass, so only its existing key is written and
        // the reader reuses the same instance.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The new key comes before the fields. memberId is sent as well even though Realm does
            // not store it, so its value survives the parcel round trip.
            parcel.writeInt(identityMap.put(talkMessage));
            parcel.writeString(talkMessage.getButtonText());
            TalkImage$$Parcelable.write(talkMessage.getImage(), parcel, flags, identityMap);
            parcel.writeString(talkMessage.getMessage());
            parcel.writeInt(talkMessage.getType());
            parcel.writeString(talkMessage.getButtonUrl());
            parcel.writeString(talkMessage.getRequestMessage());
            parcel.writeInt(talkMessage.getDelay());
            parcel.writeString(talkMessage.getPackageName());
            parcel.writeString(talkMessage.getTalkId());
            parcel.writeInt(talkMessage.getStatus());
            parcel.writeLong(talkMessage.getTimestamp());
            parcel.writeString(talkMessage.getMemberId());
            parcel.writeInt(talkMessage.getFaceTalkStatus());
        }
    }

    public TalkMessage getParcel() {
        return talkMessage;
    }

    public static TalkMessage read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        boolean containsKey = identityMap.containsKey(key);
        if (!containsKey) {
            int reservation = identityMap.reserve();
            // The setters go through the Realm accessors on a newly constructed TalkMessage. Each
            // value read from the parcel overwrites the matching default the constructor set.
            TalkMessage talkMessage = new TalkMessage();
            identityMap.put(reservation, talkMessage);
            talkMessage.setButtonText(parcel.readString());
            talkMessage.setImage(TalkImage$$Parcelable.read(parcel, identityMap));
            talkMessage.setMessage(parcel.readString());
            talkMessage.setType(parcel.readInt());
            talkMessage.setButtonUrl(parcel.readString());
            talkMessage.setRequestMessage(parcel.readString());
            talkMessage.setDelay(parcel.readInt());
            talkMessage.setPackageName(parcel.readString());
            talkMessage.setTalkId(parcel.readString());
            talkMessage.setStatus(parcel.readInt());
            talkMessage.setTimestamp(parcel.readLong());
            talkMessage.setMemberId(parcel.readString());
            talkMessage.setFaceTalkStatus(parcel.readInt());
            identityMap.put(key, talkMessage);
            return talkMessage;
        } else {
            boolean reserved = identityMap.isReserved(key);
            if (reserved) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (TalkMessage) identityMap.get(key);
            }
        }
    }

}
