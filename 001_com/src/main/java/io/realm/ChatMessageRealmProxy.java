package io.realm;

import com.ixravex.melvora.model.chat.ChatMessage;

/**
 * The Realm proxy of ChatMessage, named by its Parceler implementations. The Realm stores
 * ChatMessage instances themselves, so none of this class is made.
 */
public class ChatMessageRealmProxy extends ChatMessage {
}
