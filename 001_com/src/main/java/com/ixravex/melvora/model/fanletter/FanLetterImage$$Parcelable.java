/*
 * Parcels a FanLetterImage as three Media entries, thumbnail, video and real, written and read in
 * that order through Media$$Parcelable. An int key comes before the fields, and the shared
 * IdentityCollection means a Media used in more than one slot is written once. For example, if
 * thumbnail and real are the same object, real is written as only the key and read back as the
 * thumbnail instance.
 */
package com.ixravex.melvora.model.fanletter;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixravex.melvora.model.Media$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FanLetterImage$$Parcelable
    implements Parcelable, ParcelWrapper<FanLetterImage>
{

    private FanLetterImage fanLetterImage;

    public static final android.os.Parcelable.Creator<FanLetterImage$$Parcelable> CREATOR = new android.os.Parcelable.Creator<FanLetterImage$$Parcelable>() {

        @Override
        public FanLetterImage$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read gets a fresh identity map. FanLetterImage.ListParcelConverter
            // reads each list item through this path.
            return new FanLetterImage$$Parcelable(FanLetterImage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FanLetterImage$$Parcelable[] newArray(int size)
        {
            return new FanLetterImage$$Parcelable[size];
        }

    }
;

    public FanLetterImage$$Parcelable(FanLetterImage fanletterimage)
    {
        fanLetterImage = fanletterimage;
    }

    public static FanLetterImage read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved key points at an image that is still being built, so deserialization
            // stops with an exception instead of returning it.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FanLetterImage)identityMap.get(identity);
        } else
        {
            int reservation = identityMap.reserve();
            FanLetterImage fanletterimage = new FanLetterImage();
            // The image is registered before its Media are read, so a nested back-reference finds
            // it.
            identityMap.put(reservation, fanletterimage);
            fanletterimage.setThumbnail(Media$$Parcelable.read(parcel, identityMap));
            fanletterimage.setVideo(Media$$Parcelable.read(parcel, identityMap));
            fanletterimage.setReal(Media$$Parcelable.read(parcel, identityMap));
            identityMap.put(identity, fanletterimage);
            return fanletterimage;
        }
    }

    public static void write(FanLetterImage fanletterimage, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(fanletterimage);
        // -1 means the image has not yet been written in this pass. Any other value is written
        // alone as a back-reference.
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(fanletterimage));
            // This order must stay identical to the setter calls in read.
            Media$$Parcelable.write(fanletterimage.getThumbnail(), parcel, flags, identityMap);
            Media$$Parcelable.write(fanletterimage.getVideo(), parcel, flags, identityMap);
            Media$$Parcelable.write(fanletterimage.getReal(), parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public FanLetterImage getParcel()
    {
        return fanLetterImage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(fanLetterImage, parcel, flags, new IdentityCollection());
    }

}
