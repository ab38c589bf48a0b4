/*
 * Writes a VideoDir to an Android Parcel and reads it back, working on its fields directly rather
 * than through accessors. An IdentityCollection passed through write and read gives each instance
 * an id, so an instance written twice is stored once and rebuilt as the same object. Read must
 * take the four fields in the order write puts them: thumbUri, name, count, id.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VideoDir$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.VideoDir>
{

  private com.ixravex.melvora.model.VideoDir videoDir$$0;
  public static final Parcelable.Creator<VideoDir$$Parcelable> CREATOR = new Creator<VideoDir$$Parcelable>() {

  public VideoDir$$Parcelable createFromParcel(Parcel in) {
    return new VideoDir$$Parcelable(read(in, new IdentityCollection()));
  }

  public VideoDir$$Parcelable[] newArray(int size) {
    return new VideoDir$$Parcelable[size];
  }

  }
;

  public VideoDir$$Parcelable(com.ixravex.melvora.model.VideoDir videoDir$$4) { videoDir$$0 = videoDir$$4; }

  public void writeToParcel(Parcel parcel$$2, int flags) { write(videoDir$$0, parcel$$2, flags, new IdentityCollection()); }

  public static void write(com.ixravex.melvora.model.VideoDir videoDir$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
    // Any value other than -1 is the id given on an earlier write in this pass, so only that id is
    // written.
    int identity$$1 = identityMap$$0.getKey(videoDir$$1);
    if (identity$$1 != (-1)) {
      parcel$$3 . writeInt(identity$$1) ;
    } else {
      int identity$$2 = identityMap$$0 . put(videoDir$$1) ;
      parcel$$3 . writeInt(identity$$2) ;
      parcel$$3 . writeString(videoDir$$1 .thumbUri) ;
      parcel$$3 . writeString(videoDir$$1 .name) ;
      parcel$$3 . writeInt(videoDir$$1 .count) ;
      parcel$$3 . writeInt(videoDir$$1 .id) ;
    }
  }

  public com.ixravex.melvora.model.VideoDir getParcel() { return videoDir$$0; }

  public static com.ixravex.melvora.model.VideoDir read(Parcel parcel$$5, IdentityCollection identityMap$$3) {
    int identity$$3 = parcel$$5 . readInt() ;
    if (identityMap$$3 . containsKey(identity$$3)) {
      // A reserved id belongs to an object still being built, so reaching it again is treated as a
      // loop and fails.
      if (identityMap$$3 . isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((com.ixravex.melvora.model.VideoDir) identityMap$$3 . get(identity$$3)) ;
    } {
      // The id is reserved and the empty VideoDir is stored before its fields are read. At the end
      // it is stored again under the id read from the parcel.
      int nextIdentity$$2 = identityMap$$3 . reserve() ;
      com.ixravex.melvora.model.VideoDir videoDir$$6 = new com.ixravex.melvora.model.VideoDir() ;
      identityMap$$3 . put(nextIdentity$$2, videoDir$$6) ;
      videoDir$$6 . thumbUri = parcel$$5 . readString() ;
      videoDir$$6 . name = parcel$$5 . readString() ;
      videoDir$$6 . count = parcel$$5 . readInt() ;
      videoDir$$6 . id = parcel$$5 . readInt() ;
      identityMap$$3 . put(identity$$3, videoDir$$6);
      return videoDir$$6;
    }
  }

  public int describeContents() { return 0; }

}
