/*
 * Carries a StoryRoom through an Android Parcel by wrapping it as a Parcelable. writeToParcel and
 * CREATOR each start a new IdentityCollection and hand off to the static write and read methods.
 * Those methods emit and consume an identity int, followed by the room's fields in one fixed
 * order. Replies go through StoryScript.ListParcelConverter, so each reply is stored by its own
 * StoryScript wrapper.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoryRoom$$Parcelable
    implements Parcelable, ParcelWrapper<StoryRoom> {

  private StoryRoom storyRoom;
  /**
   * Android looks up this public static field to rebuild the wrapper. Each top-level read gets its
   * own IdentityCollection, matching the fresh one made in writeToParcel.
   */
  public static final Creator<StoryRoom$$Parcelable> CREATOR
      = new Creator<StoryRoom$$Parcelable>() {
    @Override
    public StoryRoom$$Parcelable createFromParcel(Parcel parcel) {
      return new StoryRoom$$Parcelable(StoryRoom$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public StoryRoom$$Parcelable[] newArray(int size) {
      return new StoryRoom$$Parcelable[size];
    }
  };

  public StoryRoom$$Parcelable(StoryRoom storyRoom) {
    this.storyRoom = storyRoom;
  }

  @Override
  public StoryRoom getParcel() {
    return storyRoom;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(storyRoom, parcel, flags, new IdentityCollection());
  }

  /**
   * The first int is either a back-reference to a room already written with this identityMap, with
   * nothing after it, or a new key followed by all six fields.
   */
  public static void write(StoryRoom storyRoom, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(storyRoom);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(storyRoom));
      // The field order here must match read exactly: hits, replies, artist, name, description,
      // id; any mismatch shifts every later value.
      parcel.writeString(storyRoom.getHits());
      new StoryScript.ListParcelConverter().toParcel(storyRoom.getReplies(), parcel);
      parcel.writeString(storyRoom.getArtist());
      parcel.writeString(storyRoom.getName());
      parcel.writeString(storyRoom.getDescription());
      parcel.writeString(storyRoom.getId());
    }
  }

  public static StoryRoom read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity refers back to an instance already read from this parcel
    if (identityMap.containsKey(identity)) {
      // A reserved identity belongs to an object whose fields are still being read, so reading
      // stops rather than returning a half-built room.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (StoryRoom) identityMap.get(identity);
      }
    } else {
      StoryRoom readRoom;
      // The new room is put under a reservation before its fields are read, so the map knows the
      // instance is still under construction.
      int reservation = identityMap.reserve();
      readRoom = new StoryRoom();
      identityMap.put(reservation, readRoom);
      readRoom.setHits(parcel.readString());
      readRoom.setReplies((RealmList<StoryScript>) new StoryScript.ListParcelConverter().fromParcel(parcel));
      readRoom.setArtist(parcel.readString());
      readRoom.setName(parcel.readString());
      readRoom.setDescription(parcel.readString());
      readRoom.setId(parcel.readString());
      identityMap.put(identity, readRoom);
      return readRoom;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
