/*
 * Writes a TalkImage into an Android Parcel and rebuilds it, wrapping the object so it can be
 * passed where a Parcelable is needed. CREATOR and writeToParcel each start a fresh
 * IdentityCollection. The static write and read share that collection with Media$$Parcelable, so
 * an object met twice in one pass is sent once and afterwards referred to only by its key. The
 * parcel holds no field names, so the thumbnail-then-real order in write must match read exactly.
 */
package com.ixravex.melvora.model.talk;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixravex.melvora.model.Media$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TalkImage$$Parcelable
    implements Parcelable, ParcelWrapper<TalkImage>
{

    public static final Creator<TalkImage$$Parcelable> CREATOR = new Creator<TalkImage$$Parcelable>() {


        public TalkImage$$Parcelable createFromParcel(Parcel parcel) {
            return new TalkImage$$Parcelable(TalkImage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TalkImage$$Parcelable[] newArray(int size) {
            return new TalkImage$$Parcelable[size] ;
        }

    }
    ;
    private TalkImage talkImage;

    public TalkImage$$Parcelable(TalkImage talkImage) {
        this.talkImage = talkImage;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(talkImage, parcel, flags, new IdentityCollection());
    }

    public static void write(TalkImage talkImage, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written in this pass, so only its
        // key goes into the parcel.
        int key = identityMap.getKey(talkImage);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(talkImage));
            Media$$Parcelable.write(talkImage.realmGet$thumbnail(), parcel, flags, identityMap);
            Media$$Parcelable.write(talkImage.realmGet$real(), parcel, flags, identityMap);
        }
    }

    public TalkImage getParcel() {
        return talkImage;
    }

    public static TalkImage read(Parcel parcel, IdentityCollection identityMap) {
        int key = parcel.readInt();
        boolean containsKey = identityMap.containsKey(key);
        if (!containsKey) {
            // A slot is reserved and filled before the Media fields are read, so a nested
            // reference to this key takes the branch below rather than building a second copy.
            int reservation = identityMap.reserve();
            TalkImage talkImage = new TalkImage();
            identityMap.put(reservation, talkImage);
            talkImage.realmSet$thumbnail(Media$$Parcelable.read(parcel, identityMap));
            talkImage.realmSet$real(Media$$Parcelable.read(parcel, identityMap));
            identityMap.put(key, talkImage);
            return talkImage;
        } else {
            // A known key returns the instance stored for it, unless isReserved reports the key as
            // still reserved, in which case reading stops with an exception.
            boolean reserved = identityMap.isReserved(key);
            if (reserved) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (TalkImage) identityMap.get(key);
            }
        }
    }

}
