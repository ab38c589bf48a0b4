/*
 * Moves a ChatRoom across an Android Parcel by reading and writing its fields directly in one
 * fixed order. The members and invites lists are each written as a length followed by every
 * ChatMember, passed through ChatMember$$Parcelable. Those nested calls get the same
 * IdentityCollection that the room uses. writeToParcel and CREATOR each start a fresh collection
 * for the top-level room.
 */
package com.ixravex.melvora.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatRoom$$Parcelable
    implements Parcelable, ParcelWrapper<ChatRoom>
{

    public ChatRoom$$Parcelable(ChatRoom chatroom)
    {
        chatRoom = chatroom;
    }

    public int describeContents()
    {
        return 0;
    }

    public ChatRoom getParcel()
    {
        return chatRoom;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(chatRoom, parcel, flags, new IdentityCollection());
    }

    public static final Parcelable.Creator<ChatRoom$$Parcelable> CREATOR = new Parcelable.Creator<ChatRoom$$Parcelable>() {

        public ChatRoom$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ChatRoom$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ChatRoom$$Parcelable[] newArray(int size)
        {
            return new ChatRoom$$Parcelable[size];
        }

    };
    private ChatRoom chatRoom;

    public static ChatRoom read(Parcel parcel, IdentityCollection identitycollection)
    {
        // A key already present refers back to a room read earlier in this parcel; a reserved key
        // means that room is still being built, and reading aborts.
        int identity = parcel.readInt();
        ChatRoom chatroom;
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ChatRoom)identitycollection.get(identity);
        }
        // The new room is held under a reservation while its fields and lists are read; its real
        // identity key is bound only at the end.
        int reservation = identitycollection.reserve();
        chatroom = new ChatRoom();
        identitycollection.put(reservation, chatroom);
        // Read order must mirror write exactly: image, noti, created, count, title, ownerId,
        // maxCount, members, flag, invites, id, lang, timestamp.
        chatroom.image = parcel.readString();
        chatroom.noti = parcel.readString();
        chatroom.created = parcel.readString();
        chatroom.count = parcel.readInt();
        chatroom.title = parcel.readString();
        chatroom.ownerId = parcel.readLong();
        chatroom.maxCount = parcel.readInt();
        // A negative size restores a null list, while 0 gives an empty list, so null and empty
        // survive the round trip as different values.
        int membersSize = parcel.readInt();
        ArrayList<ChatMember> members;
        if(membersSize < 0)
        {
            members = null;
        } else
        {
            members = new ArrayList<>(membersSize);
            int index = 0;
            while (index < membersSize)
            {
                members.add(ChatMember$$Parcelable.read(parcel, identitycollection));
                index++;
            }
        }
        chatroom.members = members;
        // write emits 1 or 0, and only 1 reads back as true.
        chatroom.isDuplicatedAvailable = parcel.readInt() == 1;
        int invitesSize = parcel.readInt();
        ArrayList<ChatMember> invites;
        if(invitesSize < 0)
        {
            invites = null;
        } else
        {
            invites = new ArrayList<>(invitesSize);
            int index = 0;
            while (index < invitesSize) 
            {
                invites.add(ChatMember$$Parcelable.read(parcel, identitycollection));
                index++;
            }
        }
        chatroom.invites = invites;
        chatroom.id = parcel.readString();
        chatroom.lang = parcel.readString();
        chatroom.timestamp = parcel.readLong();
        // Binds the identity key written first, so later back-references in this parcel resolve to
        // this room.
        identitycollection.put(identity, chatroom);
        return chatroom;
    }

    public static void write(ChatRoom chatroom, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means this room has not been written to this parcel yet; any other key is written
        // alone as a back-reference.
        int key = identitycollection.getKey(chatroom);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identitycollection.put(chatroom));
        parcel.writeString(chatroom.image);
        parcel.writeString(chatroom.noti);
        parcel.writeString(chatroom.created);
        parcel.writeInt(chatroom.count);
        parcel.writeString(chatroom.title);
        parcel.writeLong(chatroom.ownerId);
        parcel.writeInt(chatroom.maxCount);
        // -1 marks a null list and matches the negative-size check in read; a two-member list goes
        // out as 2 followed by the two members.
        if(chatroom.members == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(chatroom.members.size());
            ChatMember member;
            // The loop body takes each member from the iterator and the update clause then writes
            // it, so members go out in list order.
            for(Iterator<ChatMember> memberIterator = chatroom.members.iterator(); memberIterator.hasNext(); ChatMember$$Parcelable.write(member, parcel, flags, identitycollection))
                member = memberIterator.next();

        }
        int duplicatedFlag;
        ChatMember invite;
        // The boolean travels as an int, 1 for true and 0 for false.
        if(chatroom.isDuplicatedAvailable)
            duplicatedFlag = 1;
        else
            duplicatedFlag = 0;
        parcel.writeInt(duplicatedFlag);
        if(chatroom.invites == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(chatroom.invites.size());
            for(Iterator<ChatMember> inviteIterator = chatroom.invites.iterator(); inviteIterator.hasNext(); ChatMember$$Parcelable.write(invite, parcel, flags, identitycollection))
                invite = inviteIterator.next();

        }
        parcel.writeString(chatroom.id);
        parcel.writeString(chatroom.lang);
        parcel.writeLong(chatroom.timestamp);
    }
}
