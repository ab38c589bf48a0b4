/*
 * Wraps a ChatMember for transport in an Android Parcel, using Parceler's identity scheme: an
 * identity number, then ten member fields, nick first and timestamp last. writeToParcel and
 * CREATOR each begin a new IdentityCollection, so identity numbers only match within one parcel.
 * The stream carries no field names or count, and read takes values back in exactly the order
 * write puts them. Adding, removing or reordering a field in one method without the other shifts
 * every later value.
 */
package com.ixravex.melvora.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatMember$$Parcelable
    implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.chat.ChatMember> 
{

    private com.ixravex.melvora.model.chat.ChatMember chatMember$$0;

    public ChatMember$$Parcelable(com.ixravex.melvora.model.chat.ChatMember chatMember$$2) {
        chatMember$$0 = chatMember$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(chatMember$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.ixravex.melvora.model.chat.ChatMember chatMember$$2, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A member already written to this parcel goes out as its key alone, so a repeated
        // reference costs one int.
        int identity$$0 = identityMap$$0 .getKey(chatMember$$2);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(chatMember$$2));
            parcel$$1 .writeString(((com.ixravex.melvora.model.chat.ChatMember)chatMember$$2).getNick());
            // Booleans travel as ints, with true written as 1 and false as 0. These flags sit
            // between strings, so their place in the order matters.
            parcel$$1 .writeInt(((com.ixravex.melvora.model.chat.ChatMember)chatMember$$2).isOwner()?1 :0);
            parcel$$1 .writeString(((com.ixravex.melvora.model.chat.ChatMember)chatMember$$2).getIdolName());
            parcel$$1 .writeString(((com.ixravex.melvora.model.chat.ChatMember)chatMember$$2).getIcon());
            parcel$$1 .writeInt(((com.ixravex.melvora.model.chat.ChatMember)chatMember$$2).isMe()?1 :0);
            parcel$$1 .writeString(((com.ixravex.melvora.model.chat.ChatMember)chatMember$$2).getMemberName());
            parcel$$1 .writeString(((com.ixravex.melvora.model.chat.ChatMember)chatMember$$2).getId());
            parcel$$1 .writeLong(((com.ixravex.melvora.model.chat.ChatMember)chatMember$$2).getUserId());
            parcel$$1 .writeString(((com.ixravex.melvora.model.chat.ChatMember)chatMember$$2).getMemberId());
            parcel$$1 .writeLong(((com.ixravex.melvora.model.chat.ChatMember)chatMember$$2).getTimestamp());
        }
    }

    public com.ixravex.melvora.model.chat.ChatMember getParcel() {
        return chatMember$$0;
    }

    public static com.ixravex.melvora.model.chat.ChatMember read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        // A reserved key means this member is still being built further up the call chain, so
        // reading stops with an exception rather than returning a half-filled object. An ordinary
        // known key returns the instance already read.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.ixravex.melvora.model.chat.ChatMember)identityMap$$1 .get(identity$$1));
        } else {
            // The empty member is registered before any field is read, and again under the
            // parcel's identity number once it is filled.
            int key$$0 = identityMap$$1 .reserve();
            com.ixravex.melvora.model.chat.ChatMember chatMember$$4 = new com.ixravex.melvora.model.chat.ChatMember();
            identityMap$$1 .put(key$$0, chatMember$$4);
            chatMember$$4 .setNick(((String)parcel$$2 .readString()));
            // Only the value 1 reads as true; a stored 0, or any other number such as 2, sets
            // isOwner to false.
            chatMember$$4 .setOwner(parcel$$2 .readInt() == 1);
            chatMember$$4 .setIdolName(((String)parcel$$2 .readString()));
            chatMember$$4 .setIcon(((String)parcel$$2 .readString()));
            chatMember$$4 .setMe(parcel$$2 .readInt() == 1);
            chatMember$$4 .setMemberName(((String)parcel$$2 .readString()));
            chatMember$$4 .setId(((String)parcel$$2 .readString()));
            chatMember$$4 .setUserId(parcel$$2 .readLong());
            chatMember$$4 .setMemberId(((String)parcel$$2 .readString()));
            chatMember$$4 .setTimestamp(parcel$$2 .readLong());
            identityMap$$1 .put(identity$$1, chatMember$$4);
            return chatMember$$4;
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<ChatMember$$Parcelable> CREATOR = new Parcelable.Creator<ChatMember$$Parcelable>() {


        public ChatMember$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ChatMember$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        public ChatMember$$Parcelable[] newArray(int size) {
            return new ChatMember$$Parcelable[size] ;
        }

    }
    ;

}
