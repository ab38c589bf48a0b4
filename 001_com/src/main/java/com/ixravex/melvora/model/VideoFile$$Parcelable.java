/*
 * Writes a VideoFile to an Android Parcel and reads it back field by field, so it can be passed as
 * a Parcelable. write and read share an IdentityCollection, so a VideoFile that appears twice in
 * one parcel is stored once and read back as one instance. Fields go duration, path, thumbUri,
 * then the selection flag, and read must take them in that order.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoFile$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.VideoFile>
{

  private com.ixravex.melvora.model.VideoFile videoFile$$0;
  public static final Parcelable.Creator<VideoFile$$Parcelable> CREATOR = new Creator<VideoFile$$Parcelable>() {

  public VideoFile$$Parcelable createFromParcel(Parcel in) {
    return new VideoFile$$Parcelable(read(in, new IdentityCollection()));
  }

  public VideoFile$$Parcelable[] newArray(int size) {
    return new VideoFile$$Parcelable[size];
  }

  }
;

  public VideoFile$$Parcelable(com.ixravex.melvora.model.VideoFile videoFile$$4) { videoFile$$0 = videoFile$$4; }

  public void writeToParcel(Parcel parcel$$2, int flags) { write(videoFile$$0, parcel$$2, flags, new IdentityCollection()); }

  public static void write(com.ixravex.melvora.model.VideoFile videoFile$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
    // -1 means this VideoFile has not been written in this pass. Otherwise only the earlier id is
    // written, so read can return the existing instance.
    int identity$$1 = identityMap$$0.getKey(videoFile$$1);
    if (identity$$1 != (-1)) {
      parcel$$3 . writeInt(identity$$1) ;
    } else {
      int identity$$2 = identityMap$$0 . put(videoFile$$1) ;
      parcel$$3 . writeInt(identity$$2) ;
      parcel$$3 . writeString(videoFile$$1 .duration) ;
      parcel$$3 . writeString(videoFile$$1 .path) ;
      parcel$$3 . writeString(videoFile$$1 .thumbUri) ;
      // The flag is stored as an int: 1 for selected and 0 otherwise.
      parcel$$3 . writeInt(( videoFile$$1 . isSelected ) ?(1):(0)) ;
    }
  }

  public com.ixravex.melvora.model.VideoFile getParcel() { return videoFile$$0; }

  public static com.ixravex.melvora.model.VideoFile read(Parcel parcel$$5, IdentityCollection identityMap$$3) {
    int identity$$3 = parcel$$5 . readInt() ;
    // A known id either resolves to an object already read or, while it is still reserved, signals
    // a loop and throws.
    if (identityMap$$3 . containsKey(identity$$3)) {
      if (identityMap$$3 . isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((com.ixravex.melvora.model.VideoFile) identityMap$$3 . get(identity$$3)) ;
    } {
      int nextIdentity$$2 = identityMap$$3 . reserve() ;
      com.ixravex.melvora.model.VideoFile videoFile$$6 = new com.ixravex.melvora.model.VideoFile() ;
      identityMap$$3 . put(nextIdentity$$2, videoFile$$6) ;
      videoFile$$6 . duration = parcel$$5 . readString() ;
      videoFile$$6 . path = parcel$$5 . readString() ;
      videoFile$$6 . thumbUri = parcel$$5 . readString() ;
      // Only 1 gives true; 0 or any other stored int reads back as false.
      videoFile$$6 . isSelected = ( parcel$$5 . readInt ( ) == 1 ) ;
      identityMap$$3 . put(identity$$3, videoFile$$6);
      return videoFile$$6;
    }
  }

  public int describeContents() { return 0; }

}
