/*
 * Wraps a FanLetterTab so it can be sent in an Android Parcel, using Parceler's IdentityCollection
 * so that an instance met twice in one parcel operation is written once and read back as the same
 * object. write puts an int identity first and then, only on first sight, the fan letter list
 * (through FanLetter.ListParcelConverter), the name and the id. read takes them in that same
 * order. CREATOR and writeToParcel each start a new IdentityCollection, so sharing holds only
 * within one parcel operation.
 */
package com.ixravex.melvora.model.fanletter;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FanLetterTab$$Parcelable
    implements Parcelable, ParcelWrapper<FanLetterTab>
{

    public static final Parcelable.Creator<FanLetterTab$$Parcelable> CREATOR = new Parcelable.Creator<FanLetterTab$$Parcelable>()
    {
        @Override
        public FanLetterTab$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FanLetterTab$$Parcelable(FanLetterTab$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FanLetterTab$$Parcelable[] newArray(int size)
        {
            return new FanLetterTab$$Parcelable[size];
        }
    };
    private FanLetterTab fanLetterTab;

    public FanLetterTab$$Parcelable(FanLetterTab fanlettertab)
    {
        fanLetterTab = fanlettertab;
    }

    /**
     * Reads the identity int. If the map already holds it, the cached tab is returned and nothing
     * more is read. Otherwise a new tab is built from the fields that follow.
     */
    public static FanLetterTab read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        FanLetterTab fanlettertab;
        if (identityMap.containsKey(identity))
        {
            // A key that is reserved but not yet filled means the tab is being built while it is
            // already needed, and the read stops with an exception.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            fanlettertab = (FanLetterTab)identityMap.get(identity);
        } else
        {
            // The empty tab is stored under a fresh reservation before its fields are read. After
            // the read it is stored again under the parcel's identity.
            int reservation = identityMap.reserve();
            fanlettertab = new FanLetterTab();
            identityMap.put(reservation, fanlettertab);
            // Fields are read as list, name, id, which is the order write emits. Any change must
            // be made on both sides.
            fanlettertab.setFanLetters((RealmList)new FanLetter.ListParcelConverter().fromParcel(parcel));
            fanlettertab.setName(parcel.readString());
            fanlettertab.setId(parcel.readString());
            identityMap.put(identity, fanlettertab);
        }
        return fanlettertab;
    }

    public static void write(FanLetterTab fanlettertab, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A key of -1 means this tab has not been written in this operation yet. Otherwise only
        // its key is written.
        int identity = identityMap.getKey(fanlettertab);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // put returns the new key, which is written as the identity ahead of the fields. This
            // lets read recognise later repeats.
            parcel.writeInt(identityMap.put(fanlettertab));
            new FanLetter.ListParcelConverter().toParcel(fanlettertab.getFanLetters(), parcel);
            parcel.writeString(fanlettertab.getName());
            parcel.writeString(fanlettertab.getId());
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public FanLetterTab getParcel()
    {
        return fanLetterTab;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each call starts with an empty identity map, so repeats are only detected within this
        // single write.
        write(fanLetterTab, parcel, flags, new IdentityCollection());
    }

}
