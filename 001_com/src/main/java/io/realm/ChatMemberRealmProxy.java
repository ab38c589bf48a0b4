package io.realm;

import com.ixravex.melvora.model.chat.ChatMember;

/**
 * The Realm proxy of ChatMember, named by its Parceler implementations. The Realm stores ChatMember
 * instances themselves, so none of this class is made.
 */
public class ChatMemberRealmProxy extends ChatMember {
}
