/*
 * Moves a FanLetter through an Android Parcel. writeToParcel passes the letter to write, and
 * CREATOR rebuilds it through read. Both methods handle the fields in one fixed order and pass one
 * IdentityCollection into FanLetterVideo$$Parcelable and User$$Parcelable. An object reached twice
 * within one letter is therefore written once and afterwards referred to by its integer key.
 */
package com.ixravex.melvora.model.fanletter;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixravex.melvora.model.User$$Parcelable;

import io.realm.RealmList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FanLetter$$Parcelable
    implements Parcelable, ParcelWrapper<FanLetter>
{

    private FanLetter fanLetter;

    /**
     * Each createFromParcel call starts an empty IdentityCollection. Shared references are
     * restored only within one top-level letter, never across letters parceled separately.
     */
    public static final android.os.Parcelable.Creator<FanLetter$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FanLetter$$Parcelable>() {

        @Override
        public FanLetter$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FanLetter$$Parcelable(FanLetter$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FanLetter$$Parcelable[] newArray(int size)
        {
            return new FanLetter$$Parcelable[size];
        }

    }
;

    public FanLetter$$Parcelable(FanLetter fanletter)
    {
        fanLetter = fanletter;
    }

    public static FanLetter read(Parcel parcel, IdentityCollection identityMap)
    {
        // The first int is the key that write assigned. If identityMap already holds it, this
        // object was fully read earlier in the same parcel.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved key belongs to an object that is still being built further up the call
            // chain, so returning it would hand back a half-filled instance.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FanLetter)identityMap.get(identity);
        } else
        {
            // The empty letter is registered before its fields are read, so a nested reader that
            // meets a reference back to it finds an entry instead of recursing.
            int reservation = identityMap.reserve();
            FanLetter fanletter = new FanLetter();
            identityMap.put(reservation, fanletter);
            // Fields must be read in exactly the order write emits them. Swapping any two lines
            // here or in write shifts every later value into the wrong setter.
            fanletter.setImage((RealmList)(new com.ixravex.melvora.model.fanletter.FanLetterImage.ListParcelConverter()).fromParcel(parcel));
            fanletter.setLike(parcel.readInt());
            fanletter.setCreated(parcel.readString());
            fanletter.setTimelineId(parcel.readString());
            fanletter.setVideo(FanLetterVideo$$Parcelable.read(parcel, identityMap));
            fanletter.setMessage(parcel.readString());
            fanletter.setChildId(parcel.readString());
            fanletter.setType(parcel.readString());
            fanletter.setParentId(parcel.readString());
            fanletter.setUrl(parcel.readString());
            boolean isLong;
            // Only the value 1 counts as true, and write emits only 1 or 0.
            if (parcel.readInt() == 1)
            {
                isLong = true;
            } else
            {
                isLong = false;
            }
            fanletter.setLong(isLong);
            fanletter.setBackground(parcel.readString());
            fanletter.setLikeLabel(parcel.readString());
            fanletter.setFrom(User$$Parcelable.read(parcel, identityMap));
            fanletter.setId(parcel.readString());
            fanletter.setTo(User$$Parcelable.read(parcel, identityMap));
            fanletter.setPackageName(parcel.readString());
            // Stores the finished letter under the key read from the stream, so later
            // back-references to that key resolve to this instance.
            identityMap.put(identity, fanletter);
            return fanletter;
        }
    }

    public static void write(FanLetter fanletter, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey returns -1 for an object not yet written in this pass. For any other value only
        // the key is emitted and the fields are skipped.
        int identity = identityMap.getKey(fanletter);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // The key is written before the fields so that read can register the object before it
            // fills it.
            parcel.writeInt(identityMap.put(fanletter));
            (new com.ixravex.melvora.model.fanletter.FanLetterImage.ListParcelConverter()).toParcel(fanletter.getImage(), parcel);
            parcel.writeInt(fanletter.getLike());
            parcel.writeString(fanletter.getCreated());
            parcel.writeString(fanletter.getTimelineId());
            FanLetterVideo$$Parcelable.write(fanletter.getVideo(), parcel, flags, identityMap);
            parcel.writeString(fanletter.getMessage());
            parcel.writeString(fanletter.getChildId());
            parcel.writeString(fanletter.getType());
            parcel.writeString(fanletter.getParentId());
            parcel.writeString(fanletter.getUrl());
            int longFlag;
            if (fanletter.isLong())
            {
                longFlag = 1;
            } else
            {
                longFlag = 0;
            }
            parcel.writeInt(longFlag);
            parcel.writeString(fanletter.getBackground());
            parcel.writeString(fanletter.getLikeLabel());
            // If from and to are the same User instance, from writes that user's fields and to
            // writes only its key. read then resolves the key back to the same instance.
            User$$Parcelable.write(fanletter.getFrom(), parcel, flags, identityMap);
            parcel.writeString(fanletter.getId());
            User$$Parcelable.write(fanletter.getTo(), parcel, flags, identityMap);
            parcel.writeString(fanletter.getPackageName());
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public FanLetter getParcel()
    {
        return fanLetter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Starts an empty identity map, matching the one CREATOR uses when reading the letter
        // back.
        write(fanLetter, parcel, flags, new IdentityCollection());
    }

}
