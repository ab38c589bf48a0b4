/*
 * Converts a TalkRoom to and from an Android Parcel one field at a time. write and read share an
 * IdentityCollection: the first time an object appears it gets a new integer key followed by its
 * fields, and any later reference to the same object writes only that key, which read resolves
 * back to the instance it already built. The parcel carries no field names, so write and read must
 * keep the same order and types.
 */
package com.ixravex.melvora.model.talk;

import android.os.Parcelable;

import com.ixravex.melvora.model.facetalk.FaceTalk;

import io.realm.RealmList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TalkRoom$$Parcelable implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.talk.TalkRoom> {

  /**
   * The wrapped room, set by the constructor either before writing or by createFromParcel after
   * reading, and returned by getParcel.
   */
  private com.ixravex.melvora.model.talk.TalkRoom talkRoom$$0;

  public TalkRoom$$Parcelable(com.ixravex.melvora.model.talk.TalkRoom talkRoom$$2) {
    talkRoom$$0 = talkRoom$$2;
  }
  
  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(talkRoom$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.ixravex.melvora.model.talk.TalkRoom talkRoom$$2, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey yields -1 for a room not yet written in this pass; any other value means it was
    // already written and only its key is needed.
    int identity$$1 = identityMap$$0.getKey(talkRoom$$2);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      // put registers the room and returns its new key, which is written ahead of the fields so
      // read can store the instance under the same number.
      parcel$$1.writeInt(identityMap$$0.put(talkRoom$$2));
      parcel$$1.writeString(talkRoom$$2.getIcon());
      parcel$$1.writeString(talkRoom$$2.getCallname());
      parcel$$1.writeInt(talkRoom$$2.getLanguage());
      // Booleans travel as ints, 1 for true and 0 for false; read treats any value other than 1 as
      // false.
      parcel$$1.writeInt(talkRoom$$2.isMain() ? 1 : 0);
      new FaceTalk.ListParcelConverter().toParcel(talkRoom$$2.getFaceTalks(), parcel$$1);
      parcel$$1.writeString(talkRoom$$2.getIdolId());
      parcel$$1.writeString(talkRoom$$2.getBackground());
      parcel$$1.writeInt(talkRoom$$2.isSeontalk() ? 1 : 0);
      parcel$$1.writeString(talkRoom$$2.getName());
      new TalkMessage.ListParcelConverter().toParcel(talkRoom$$2.getMessages(), parcel$$1);
      parcel$$1.writeInt(talkRoom$$2.getTheme());
      parcel$$1.writeString(talkRoom$$2.getMemberId());
      parcel$$1.writeString(talkRoom$$2.getStatus());
      parcel$$1.writeLong(talkRoom$$2.getTimestamp());
    }
  }

  @Override
  public com.ixravex.melvora.model.talk.TalkRoom getParcel() {
    return talkRoom$$0;
  }

  public static final Parcelable.Creator<TalkRoom$$Parcelable> CREATOR = new Parcelable.Creator<TalkRoom$$Parcelable>() {
    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public TalkRoom$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      // Each top-level read starts with an empty identity map, as writeToParcel does for each
      // write.
      return new TalkRoom$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public TalkRoom$$Parcelable[] newArray(int size) {
      return new TalkRoom$$Parcelable[size];
    }
  };

  public static com.ixravex.melvora.model.talk.TalkRoom read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$2 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$2)) {
      // A reserved key means that object is still being built further up this read, so returning
      // it would hand back a half-filled instance.
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.ixravex.melvora.model.talk.TalkRoom) identityMap$$1.get(identity$$2);
    }
    // A slot is reserved and filled with the blank room before any field is read; the room is
    // stored under the key from the stream only once all fields are set.
    int reservation$$0 = identityMap$$1.reserve();
    com.ixravex.melvora.model.talk.TalkRoom talkRoom$$1 = new com.ixravex.melvora.model.talk.TalkRoom();
    identityMap$$1.put(reservation$$0, talkRoom$$1);
    talkRoom$$1.setIcon(parcel$$3.readString());
    talkRoom$$1.setCallname(parcel$$3.readString());
    talkRoom$$1.setLanguage(parcel$$3.readInt());
    talkRoom$$1.setMain(parcel$$3.readInt() == 1);
    talkRoom$$1.setFaceTalks((RealmList)(new FaceTalk.ListParcelConverter().fromParcel(parcel$$3)));
    talkRoom$$1.setIdolId(parcel$$3.readString());
    talkRoom$$1.setBackground(parcel$$3.readString());
    talkRoom$$1.setSeontalk(parcel$$3.readInt() == 1);
    talkRoom$$1.setName(parcel$$3.readString());
    talkRoom$$1.setMessages((RealmList)(new TalkMessage.ListParcelConverter().fromParcel(parcel$$3)));
    talkRoom$$1.setTheme(parcel$$3.readInt());
    talkRoom$$1.setMemberId(parcel$$3.readString());
    talkRoom$$1.setStatus(parcel$$3.readString());
    talkRoom$$1.setTimestamp(parcel$$3.readLong());
    identityMap$$1.put(identity$$2, talkRoom$$1);
    return talkRoom$$1;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
