/*
 * Wraps a PushData so it can pass through an Android Parcel, writing its fields in a fixed order
 * and reading them back in that same order. The write and read methods share an
 * IdentityCollection, so an instance met again is stored as its integer key alone and restored as
 * the same object. The talk list is written as a count, or -1 for null, followed by each
 * TalkMessage through TalkMessage$$Parcelable using the same collection.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkMessage$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PushData$$Parcelable implements Parcelable, ParcelWrapper<PushData> {

    private PushData pushData;

    public static final Parcelable.Creator<PushData$$Parcelable> CREATOR = new Parcelable.Creator<PushData$$Parcelable>() {
        public PushData$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per parcel matches the fresh one used in writeToParcel,
            // so keys from the writer line up with keys the reader assigns.
            return new PushData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PushData$$Parcelable[] newArray(int size) {
            return new PushData$$Parcelable[size];
        }
    };

    public PushData$$Parcelable(PushData pushData) {
        this.pushData = pushData;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(pushData, parcel, flags, new IdentityCollection());
    }

    public static void write(PushData pushData, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this parcel.
        int identity = identityMap.getKey(pushData);
        if (identity != -1) {
            // Already written: only the reference key is stored
            parcel.writeInt(identity);
        } else {
            // The new key is written before the fields so the reader can tell a first occurrence
            // from a back-reference.
            parcel.writeInt(identityMap.put(pushData));
            parcel.writeString(pushData.getPushKey());
            parcel.writeString(pushData.getCountry());
            parcel.writeString(pushData.getImage());
            // The boolean travels as an int, and read treats only 1 as true.
            parcel.writeInt(pushData.isForced() ? 1 : 0);
            parcel.writeString(pushData.getTitle());
            parcel.writeString(pushData.getMessage());
            parcel.writeInt(pushData.getType());
            parcel.writeString(pushData.getUrl());
            parcel.writeString(pushData.getIdolId());
            // -1 keeps a null list distinct from an empty one, which is written as size 0.
            if (pushData.getTalk() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(pushData.getTalk().size());
                for (TalkMessage talkMessage : pushData.getTalk()) {
                    // Passing the same identityMap lets messages repeated inside this parcel be
                    // stored once.
                    TalkMessage$$Parcelable.write(talkMessage, parcel, flags, identityMap);
                }
            }
            parcel.writeString(pushData.getPackageName());
            parcel.writeString(pushData.getIconUrl());
            parcel.writeString(pushData.getLang());
            parcel.writeString(pushData.getMemberId());
        }
    }

    public PushData getParcel() {
        return pushData;
    }

    public static PushData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key already in the map was read earlier in this parcel, so the existing object is
        // returned instead of reading fields.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PushData) identityMap.get(identity);
        } else {
            // The instance is registered before its fields are read so nested reads that refer
            // back to it can find it.
            int reservedKey = identityMap.reserve();
            PushData pushData = new PushData();
            identityMap.put(reservedKey, pushData);
            // Reads must follow the exact order of write; moving one field on either side shifts
            // every later value.
            pushData.setPushKey(parcel.readString());
            pushData.setCountry(parcel.readString());
            pushData.setImage(parcel.readString());
            pushData.setForced(parcel.readInt() == 1);
            pushData.setTitle(parcel.readString());
            pushData.setMessage(parcel.readString());
            pushData.setType(parcel.readInt());
            pushData.setUrl(parcel.readString());
            pushData.setIdolId(parcel.readString());
            // A count of -1 restores null, 0 an empty list, and 3 reads three TalkMessage entries.
            int talkSize = parcel.readInt();
            if (talkSize < 0) {
                pushData.setTalk(null);
            } else {
                ArrayList<TalkMessage> talk = new ArrayList<TalkMessage>(talkSize);
                for (int index = 0; index < talkSize; index++) {
                    talk.add(TalkMessage$$Parcelable.read(parcel, identityMap));
                }
                pushData.setTalk(talk);
            }
            pushData.setPackageName(parcel.readString());
            pushData.setIconUrl(parcel.readString());
            pushData.setLang(parcel.readString());
            pushData.setMemberId(parcel.readString());
            // Storing under the key read from the parcel lets later back-references written with
            // that key resolve to this object.
            identityMap.put(identity, pushData);
            return pushData;
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
