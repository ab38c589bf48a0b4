/*
 * Wraps a ChatMedia so Android can pass it in a Parcel, using Parceler's identity map to keep
 * shared references intact. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * hand off to the static write and read. Media$$Parcelable does the same for the two nested Media
 * values. write emits an identity number, then the thumbnail, then the real media; read takes the
 * same values back in the same order, so the two methods must change together.
 */
package com.ixravex.melvora.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixravex.melvora.model.Media$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatMedia$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.chat.ChatMedia>
{

    private com.ixravex.melvora.model.chat.ChatMedia chatMedia$$0;

    public ChatMedia$$Parcelable(com.ixravex.melvora.model.chat.ChatMedia chatMedia$$2) {
        chatMedia$$0 = chatMedia$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(chatMedia$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If this instance was already written into the same parcel, only its identity key is written;
     * otherwise a new key goes out, then the fields. Thumbnail and real share one map, so if both
     * point to one Media object, the second write emits just its key and read returns one shared
     * Media for both.
     */
    public static void write(com.ixravex.melvora.model.chat.ChatMedia chatMedia$$2, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(chatMedia$$2);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(chatMedia$$2));
            com.ixravex.melvora.model.Media$$Parcelable.write(((com.ixravex.melvora.model.chat.ChatMedia)chatMedia$$2).getThumbnail(), parcel$$1, flags$$0, identityMap$$0);
            com.ixravex.melvora.model.Media$$Parcelable.write(((com.ixravex.melvora.model.chat.ChatMedia)chatMedia$$2).getReal(), parcel$$1, flags$$0, identityMap$$0);
        }
    }

    public com.ixravex.melvora.model.chat.ChatMedia getParcel() {
        return chatMedia$$0;
    }

    public static com.ixravex.melvora.model.chat.ChatMedia read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A known identity means the object was already read from this parcel, so that same
        // instance is returned. A key that is reserved but not yet filled means the object is
        // still being built, and reading stops with ParcelerRuntimeException.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ixravex.melvora.model.chat.ChatMedia)identityMap$$1 .get(identity$$1));
        } else {
            // The new instance is put into the map before its nested Media are read. Once filled,
            // it is stored again under the identity taken from the parcel, so later references
            // carrying that number return it.
            int key$$0 = identityMap$$1 .reserve();
            com.ixravex.melvora.model.chat.ChatMedia chatMedia$$4 = new com.ixravex.melvora.model.chat.ChatMedia();
            identityMap$$1 .put(key$$0, chatMedia$$4);
            chatMedia$$4 .setThumbnail(((com.ixravex.melvora.model.Media)com.ixravex.melvora.model.Media$$Parcelable.read(parcel$$2, identityMap$$1)));
            chatMedia$$4 .setReal(((com.ixravex.melvora.model.Media)com.ixravex.melvora.model.Media$$Parcelable.read(parcel$$2, identityMap$$1)));
            identityMap$$1 .put(identity$$1, chatMedia$$4);
            return chatMedia$$4;
        }
    }

    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<ChatMedia$$Parcelable> CREATOR = new Parcelable.Creator<ChatMedia$$Parcelable>() {


        public ChatMedia$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ChatMedia$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public ChatMedia$$Parcelable[] newArray(int size) {
            return new ChatMedia$$Parcelable[size] ;
        }

    }
    ;

}
