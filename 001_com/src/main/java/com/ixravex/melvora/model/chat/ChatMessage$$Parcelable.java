/*
 * Moves a ChatMessage across an Android Parcel. The wrapper holds one message, and writeToParcel
 * and CREATOR each start a fresh IdentityCollection. The static write and read methods then put
 * and take the fields in one fixed order. The nested slot and media objects are handed to the
 * ChatMember and ChatMedia wrappers with that same IdentityCollection.
 */
package com.ixravex.melvora.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatMessage$$Parcelable
    implements Parcelable, ParcelWrapper<ChatMessage>
{

    public ChatMessage$$Parcelable(ChatMessage chatmessage)
    {
        chatMessage = chatmessage;
    }

    public int describeContents()
    {
        // The parcel carries no file descriptors or other special objects, so no content flags are
        // reported.
        return 0;
    }

    public ChatMessage getParcel()
    {
        return chatMessage;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(chatMessage, parcel, flags, new IdentityCollection());
    }

    public static final Parcelable.Creator<ChatMessage$$Parcelable> CREATOR = new Parcelable.Creator<ChatMessage$$Parcelable>() {

        public ChatMessage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ChatMessage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ChatMessage$$Parcelable[] newArray(int size)
        {
            return new ChatMessage$$Parcelable[size];
        }

    };
    private ChatMessage chatMessage;

    public static ChatMessage read(Parcel parcel, IdentityCollection identitycollection)
    {
        // The first int is the identity key; a key already in the collection means this message
        // was read earlier in the same parcel.
        int identity = parcel.readInt();
        ChatMessage chatmessage;
        if(identitycollection.containsKey(identity))
        {
            // A reserved key belongs to an object still being filled further up the call chain, so
            // reading stops with an exception instead of returning a half-built message.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ChatMessage)identitycollection.get(identity);
        }
        // A reservation holds the new instance while its fields are read; the real identity key is
        // bound only at the end, once every field is set.
        int reservation = identitycollection.reserve();
        chatmessage = new ChatMessage();
        identitycollection.put(reservation, chatmessage);
        // Fields must be read in exactly the order write emits them (date, clientKey, created, id,
        // slot, media, time, message, type, timestamp, status); a change on one side alone shifts
        // every later value.
        chatmessage.setDate(parcel.readString());
        chatmessage.setClientKey(parcel.readString());
        chatmessage.setCreated(parcel.readString());
        chatmessage.setId(parcel.readString());
        chatmessage.setSlot(ChatMember$$Parcelable.read(parcel, identitycollection));
        chatmessage.setMedia(ChatMedia$$Parcelable.read(parcel, identitycollection));
        chatmessage.setTime(parcel.readString());
        chatmessage.setMessage(parcel.readString());
        chatmessage.setType(parcel.readString());
        chatmessage.setTimestamp(parcel.readLong());
        chatmessage.setStatus(parcel.readInt());
        identitycollection.put(identity, chatmessage);
        return chatmessage;
    }

    public static void write(ChatMessage chatmessage, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // getKey gives -1 for a message not yet written to this parcel; any other key is written
        // alone as a back-reference and the fields are skipped.
        int key = identitycollection.getKey(chatmessage);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            // put registers the message and returns its new key, which goes out ahead of the
            // fields so that read can bind the same key.
            parcel.writeInt(identitycollection.put(chatmessage));
            parcel.writeString(chatmessage.getDate());
            parcel.writeString(chatmessage.getClientKey());
            parcel.writeString(chatmessage.getCreated());
            parcel.writeString(chatmessage.getId());
            ChatMember$$Parcelable.write(chatmessage.getSlot(), parcel, flags, identitycollection);
            ChatMedia$$Parcelable.write(chatmessage.getMedia(), parcel, flags, identitycollection);
            parcel.writeString(chatmessage.getTime());
            parcel.writeString(chatmessage.getMessage());
            parcel.writeString(chatmessage.getType());
            // timestamp is a long and status an int here, so read must use readLong and readInt at
            // these same positions.
            parcel.writeLong(chatmessage.getTimestamp());
            parcel.writeInt(chatmessage.getStatus());
            return;
        }
    }
}
