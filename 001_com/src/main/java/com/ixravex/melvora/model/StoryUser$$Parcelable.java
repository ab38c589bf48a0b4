/*
 * Wraps a StoryUser for an Android Parcel. It is used either alone, through writeToParcel and
 * CREATOR, or nested inside a StoryScript, through the static write and read with the caller's
 * IdentityCollection. A user is written as an identity int, followed the first time only by nick,
 * background, icon and status. read takes them back in that same order.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoryUser$$Parcelable
    implements Parcelable, ParcelWrapper<StoryUser> {

  private StoryUser storyUser;
  /**
   * A fresh IdentityCollection for each top-level rebuild matches the fresh one used in
   * writeToParcel.
   */
  public static final Creator<StoryUser$$Parcelable> CREATOR
      = new Creator<StoryUser$$Parcelable>() {
    @Override
    public StoryUser$$Parcelable createFromParcel(Parcel parcel) {
      return new StoryUser$$Parcelable(StoryUser$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public StoryUser$$Parcelable[] newArray(int size) {
      return new StoryUser$$Parcelable[size];
    }
  };

  public StoryUser$$Parcelable(StoryUser storyUser) {
    this.storyUser = storyUser;
  }

  @Override
  public StoryUser getParcel() {
    return storyUser;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(storyUser, parcel, flags, new IdentityCollection());
  }

  public static void write(StoryUser storyUser, Parcel parcel, int flags, IdentityCollection identityMap) {
    // When this user object was already written with this identityMap, only its key goes out, and
    // read returns the earlier instance for it.
    int identity = identityMap.getKey(storyUser);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(storyUser));
      parcel.writeString(storyUser.getNick());
      parcel.writeString(storyUser.getBackground());
      parcel.writeString(storyUser.getIcon());
      parcel.writeString(storyUser.getStatus());
    }
  }

  public static StoryUser read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity refers back to an instance already read from this parcel
    if (identityMap.containsKey(identity)) {
      // A reserved identity is one whose object has not finished reading, so returning it would
      // hand out a half-built user; reading stops instead.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (StoryUser) identityMap.get(identity);
      }
    } else {
      StoryUser readUser;
      int reservation = identityMap.reserve();
      readUser = new StoryUser();
      identityMap.put(reservation, readUser);
      readUser.setNick(parcel.readString());
      readUser.setBackground(parcel.readString());
      readUser.setIcon(parcel.readString());
      readUser.setStatus(parcel.readString());
      // The user is mapped under the parceled identity only after its four strings are read.
      identityMap.put(identity, readUser);
      return readUser;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
