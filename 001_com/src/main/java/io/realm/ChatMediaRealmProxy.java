package io.realm;

import com.ixravex.melvora.model.chat.ChatMedia;

/**
 * The Realm proxy of ChatMedia, named by its Parceler implementations. The Realm stores ChatMedia
 * instances themselves, so none of this class is made.
 */
public class ChatMediaRealmProxy extends ChatMedia {
}
