/*
 * Parcels a FanLetterBackground by writing its Media image and then its id, and reads them back in
 * the same order. read and write access the fields directly rather than through setters. They
 * share the IdentityCollection with Media$$Parcelable, so a Media met twice in one pass is written
 * once and returned as the same instance.
 */
package com.ixravex.melvora.model.fanletter;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixravex.melvora.model.Media$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FanLetterBackground$$Parcelable
    implements Parcelable, ParcelWrapper<FanLetterBackground>
{

    private FanLetterBackground fanLetterBackground;

    public static final android.os.Parcelable.Creator<FanLetterBackground$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FanLetterBackground$$Parcelable>() {

        @Override
        public FanLetterBackground$$Parcelable createFromParcel(Parcel parcel)
        {
            // Every top-level read begins with an empty identity map, mirroring writeToParcel.
            return new FanLetterBackground$$Parcelable(FanLetterBackground$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FanLetterBackground$$Parcelable[] newArray(int size)
        {
            return new FanLetterBackground$$Parcelable[size];
        }

    }
;

    public FanLetterBackground$$Parcelable(FanLetterBackground fanletterbackground)
    {
        fanLetterBackground = fanletterbackground;
    }

    public static FanLetterBackground read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known key returns the instance already built. A key that is only reserved means that
        // object is still being read and cannot be returned.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FanLetterBackground)identityMap.get(identity);
        } else
        {
            int reservation = identityMap.reserve();
            FanLetterBackground fanletterbackground = new FanLetterBackground();
            // The empty object is registered before its image is read, so back-references inside
            // the Media resolve to it.
            identityMap.put(reservation, fanletterbackground);
            fanletterbackground.image = Media$$Parcelable.read(parcel, identityMap);
            fanletterbackground.id = parcel.readString();
            identityMap.put(identity, fanletterbackground);
            return fanletterbackground;
        }
    }

    public static void write(FanLetterBackground fanletterbackground, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(fanletterbackground);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // The new key precedes the fields, so read can reserve and register the object before
            // it fills it.
            parcel.writeInt(identityMap.put(fanletterbackground));
            // The order is image, then id, and it must match read exactly.
            Media$$Parcelable.write(fanletterbackground.image, parcel, flags, identityMap);
            parcel.writeString(fanletterbackground.id);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public FanLetterBackground getParcel()
    {
        return fanLetterBackground;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(fanLetterBackground, parcel, flags, new IdentityCollection());
    }

}
