/*
 * Flattens a User into an Android Parcel and rebuilds it from one, so it can travel as a
 * Parcelable. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read. Both visit the fields in the same fixed order. The shared collection
 * gives each object an integer id, so a User or IdolMember met twice is written once and
 * afterwards only referenced by that id. Members are handed to IdolMember$$Parcelable with the
 * same collection.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.User>
{

  private com.ixravex.melvora.model.User user$$0;
  public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Creator<User$$Parcelable>() {

  public User$$Parcelable createFromParcel(Parcel in) {
    // Each top-level read gets its own identity collection, so ids from one parcel never resolve
    // against another.
    return new User$$Parcelable(read(in, new IdentityCollection()));
  }

  public User$$Parcelable[] newArray(int size) {
    return new User$$Parcelable[size];
  }

  }
;

  public User$$Parcelable(com.ixravex.melvora.model.User user$$4) { user$$0 = user$$4; }

  public void writeToParcel(Parcel parcel$$2, int flags) { write(user$$0, parcel$$2, flags, new IdentityCollection()); }

  public static void write(com.ixravex.melvora.model.User user$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
    // A result of -1 means this User has not been written in the current pass. Any other value is
    // its earlier id, and writing only that id lets read return the same instance.
    int identity$$1 = identityMap$$0.getKey(user$$1);
    if (identity$$1 != (-1)) {
      parcel$$3 . writeInt(identity$$1) ;
    } else {
      int identity$$2 = identityMap$$0 . put(user$$1) ;
      parcel$$3 . writeInt(identity$$2) ;
      parcel$$3 . writeString(user$$1 . getBackground()) ;
      if (user$$1 . getMembers() == null) {
        // -1 marks a null list, which is kept apart from an empty list written as 0; read turns
        // any negative count back into null.
        parcel$$3 . writeInt(-1) ;
      } else {
        parcel$$3 . writeInt(user$$1 . getMembers() . size()) ;
        for ( com.ixravex.melvora.model.IdolMember idolMember$$2 : user$$1 . getMembers() ) {
          IdolMember$$Parcelable.write(idolMember$$2, parcel$$3, flags, identityMap$$0) ;
        }
      }
      parcel$$3 . writeString(user$$1 . getNickname()) ;
      parcel$$3 . writeString(user$$1 . getIcon()) ;
      parcel$$3 . writeLong(user$$1 . getLockscreenExpired()) ;
      parcel$$3 . writeLong(user$$1 . getTalkExpired()) ;
      parcel$$3 . writeInt(user$$1 . getId()) ;
      parcel$$3 . writeString(user$$1 . getLabel()) ;
      parcel$$3 . writeString(user$$1 . getEmail()) ;
      parcel$$3 . writeInt(user$$1 . getPoint()) ;
      parcel$$3 . writeString(user$$1 . getSso()) ;
    }
  }

  public com.ixravex.melvora.model.User getParcel() { return user$$0; }

  public static com.ixravex.melvora.model.User read(Parcel parcel$$5, IdentityCollection identityMap$$3) {
    // The id comes first in every record that write produces.
    int identity$$3 = parcel$$5 . readInt() ;
    if (identityMap$$3 . containsKey(identity$$3)) {
      // A reserved id belongs to an object whose fields are still being read. Meeting it again
      // means a nested reference back to an unfinished object, and that cannot be resolved here.
      if (identityMap$$3 . isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      return ((com.ixravex.melvora.model.User) identityMap$$3 . get(identity$$3)) ;
    } {
      // The new User is reserved and stored before its fields are read, so nested members that
      // point back to it get this same instance.
      int nextIdentity$$2 = identityMap$$3 . reserve() ;
      com.ixravex.melvora.model.User user$$6 = new com.ixravex.melvora.model.User() ;
      identityMap$$3 . put(nextIdentity$$2, user$$6) ;
      java.lang.String background$$2 = parcel$$5 . readString() ;
      user$$6 . setBackground(background$$2);
      java.util.List<com.ixravex.melvora.model.IdolMember> members$$2 = null;
      int members$$3$$1 = parcel$$5 . readInt() ;
      if (members$$3$$1 < 0) {
        members$$2 = null ;
      } else {
        members$$2 = new ArrayList<com.ixravex.melvora.model.IdolMember>(members$$3$$1) ;
        // Reads exactly as many members as write counted; for example, a count of 3 means three
        // IdolMember records follow.
        for ( int members$$4 = 0 ; members$$4 < members$$3$$1 ; members$$4++ ) {
          com.ixravex.melvora.model.IdolMember idolMember$$4$$1 = IdolMember$$Parcelable.read(parcel$$5, identityMap$$3) ;
          members$$2 . add(idolMember$$4$$1) ;
        }
      }
      user$$6 . setMembers(members$$2);
      java.lang.String nickname$$2 = parcel$$5 . readString() ;
      user$$6 . setNickname(nickname$$2);
      java.lang.String icon$$2 = parcel$$5 . readString() ;
      user$$6 . setIcon(icon$$2);
      long lockscreenExpired$$2 = parcel$$5 . readLong() ;
      user$$6 . setLockscreenExpired(lockscreenExpired$$2);
      long talkExpired$$2 = parcel$$5 . readLong() ;
      user$$6 . setTalkExpired(talkExpired$$2);
      int id$$2 = parcel$$5 . readInt() ;
      user$$6 . setId(id$$2);
      java.lang.String label$$2 = parcel$$5 . readString() ;
      user$$6 . setLabel(label$$2);
      java.lang.String email$$2 = parcel$$5 . readString() ;
      user$$6 . setEmail(email$$2);
      int point$$2 = parcel$$5 . readInt() ;
      user$$6 . setPoint(point$$2);
      java.lang.String sso$$2 = parcel$$5 . readString() ;
      user$$6 . setSso(sso$$2);
      // Stores the finished object under the id read from the parcel, so later references to that
      // id return it.
      identityMap$$3 . put(identity$$3, user$$6);
      return user$$6;
    }
  }

  public int describeContents() { return 0; }

}
