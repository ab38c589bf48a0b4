/*
 * Wraps a FanLetterVideo for Android Parcels in the same way as the other Parceler wrappers. The
 * four Media fields are passed on to Media$$Parcelable with the same IdentityCollection. A Media
 * object used by several fields of one video is therefore written once and read back as one shared
 * instance. write and read handle the fields in the order thumbnail, real360, real, real720.
 */
package com.ixravex.melvora.model.fanletter;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixravex.melvora.model.Media$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FanLetterVideo$$Parcelable
    implements Parcelable, ParcelWrapper<FanLetterVideo>
{

    public static final Parcelable.Creator<FanLetterVideo$$Parcelable> CREATOR = new Parcelable.Creator<FanLetterVideo$$Parcelable>()
    {
        @Override
        public FanLetterVideo$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FanLetterVideo$$Parcelable(FanLetterVideo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FanLetterVideo$$Parcelable[] newArray(int size)
        {
            return new FanLetterVideo$$Parcelable[size];
        }
    };
    private FanLetterVideo fanLetterVideo;

    public FanLetterVideo$$Parcelable(FanLetterVideo fanlettervideo)
    {
        fanLetterVideo = fanlettervideo;
    }

    /**
     * A known identity returns the cached video without reading further. A new identity builds the
     * video and reads its four Media values.
     */
    public static FanLetterVideo read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        FanLetterVideo fanlettervideo;
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                // Thrown when the identity is reserved but no object has been stored for it yet.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            fanlettervideo = (FanLetterVideo)identityMap.get(identity);
        } else
        {
            // The video is stored under the reservation before the nested Media reads. This lets
            // those reads share the same map while the video is being built.
            int reservation = identityMap.reserve();
            fanlettervideo = new FanLetterVideo();
            identityMap.put(reservation, fanlettervideo);
            // The order thumbnail, real360, real, real720 must match write, since the parcel holds
            // no field names.
            fanlettervideo.setThumbnail(Media$$Parcelable.read(parcel, identityMap));
            fanlettervideo.setReal360(Media$$Parcelable.read(parcel, identityMap));
            fanlettervideo.setReal(Media$$Parcelable.read(parcel, identityMap));
            fanlettervideo.setReal720(Media$$Parcelable.read(parcel, identityMap));
            identityMap.put(identity, fanlettervideo);
        }
        return fanlettervideo;
    }

    public static void write(FanLetterVideo fanlettervideo, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 marks a video not yet written in this operation. A repeat writes only its key.
        int identity = identityMap.getKey(fanlettervideo);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(fanlettervideo));
            // Each Media write also begins with its own identity, so shared or repeated Media cost
            // only a key after the first time.
            Media$$Parcelable.write(fanlettervideo.getThumbnail(), parcel, flags, identityMap);
            Media$$Parcelable.write(fanlettervideo.getReal360(), parcel, flags, identityMap);
            Media$$Parcelable.write(fanlettervideo.getReal(), parcel, flags, identityMap);
            Media$$Parcelable.write(fanlettervideo.getReal720(), parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public FanLetterVideo getParcel()
    {
        return fanLetterVideo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A new identity map per call confines sharing to this one write.
        write(fanLetterVideo, parcel, flags, new IdentityCollection());
    }

}
