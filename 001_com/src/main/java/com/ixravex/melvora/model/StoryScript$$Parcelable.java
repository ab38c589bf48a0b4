/*
 * Wraps a StoryScript so it can travel through an Android Parcel, either on its own or as one item
 * of a room's reply list. The static write and read methods pass their IdentityCollection on to
 * StoryUser$$Parcelable. As a result, a user object reached twice within one write is stored once
 * and comes back as one shared instance. Every field is written and read in the same fixed order,
 * with the nested user placed between message and roomId.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoryScript$$Parcelable
    implements Parcelable, ParcelWrapper<StoryScript> {

  private StoryScript storyScript;
  public static final Creator<StoryScript$$Parcelable> CREATOR
      = new Creator<StoryScript$$Parcelable>() {
    @Override
    public StoryScript$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level rebuild starts with an empty IdentityCollection, mirroring writeToParcel.
      return new StoryScript$$Parcelable(StoryScript$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public StoryScript$$Parcelable[] newArray(int size) {
      return new StoryScript$$Parcelable[size];
    }
  };

  public StoryScript$$Parcelable(StoryScript storyScript) {
    this.storyScript = storyScript;
  }

  @Override
  public StoryScript getParcel() {
    return storyScript;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(storyScript, parcel, flags, new IdentityCollection());
  }

  public static void write(StoryScript storyScript, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for a script not yet written with this identityMap; any other value is
    // written alone as a back-reference.
    int identity = identityMap.getKey(storyScript);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(storyScript));
      parcel.writeString(storyScript.getDate());
      parcel.writeString(storyScript.getImage());
      // delay and timestamp are longs and type and status are ints. The matching read calls must
      // use the same widths, or the stream shifts.
      parcel.writeLong(storyScript.getDelay());
      parcel.writeString(storyScript.getId());
      parcel.writeInt(storyScript.getType());
      parcel.writeString(storyScript.getMessage());
      // The user is written inline with the same identityMap, so its identity key and fields sit
      // between message and roomId.
      StoryUser$$Parcelable.write(storyScript.getUser(), parcel, flags, identityMap);
      parcel.writeString(storyScript.getRoomId());
      parcel.writeInt(storyScript.getStatus());
      parcel.writeLong(storyScript.getTimestamp());
    }
  }

  public static StoryScript read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity refers back to an instance already read from this parcel
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (StoryScript) identityMap.get(identity);
      }
    } else {
      StoryScript readScript;
      int reservation = identityMap.reserve();
      readScript = new StoryScript();
      // Registering the script under a reservation before reading fields lets the nested user read
      // share this map safely.
      identityMap.put(reservation, readScript);
      readScript.setDate(parcel.readString());
      readScript.setImage(parcel.readString());
      readScript.setDelay(parcel.readLong());
      readScript.setId(parcel.readString());
      readScript.setType(parcel.readInt());
      readScript.setMessage(parcel.readString());
      readScript.setUser(StoryUser$$Parcelable.read(parcel, identityMap));
      readScript.setRoomId(parcel.readString());
      readScript.setStatus(parcel.readInt());
      // The script is put under the parceled identity only after all fields are read, so later
      // back-references get the finished object.
      readScript.setTimestamp(parcel.readLong());
      identityMap.put(identity, readScript);
      return readScript;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
