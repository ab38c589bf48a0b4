/*
 * Realm uses these accessor pairs for the persisted fields of a chat message. They cover plain
 * String, long and int columns plus two links: slot to a ChatMember and media to a ChatMedia. A
 * stored message therefore reaches its sender and its attachment as separate stored objects.
 */
package io.realm;

import com.ixravex.melvora.model.chat.ChatMedia;
import com.ixravex.melvora.model.chat.ChatMember;

/**
 * Implemented by ChatMessage itself. date and time are @Ignore and have no pair.
 */
public interface ChatMessageRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$clientKey();
    public void realmSet$clientKey(String value);
    public String realmGet$created();
    public void realmSet$created(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    /**
     * slot is a link, not a copy of the member's fields; the getter returns the linked ChatMember,
     * or null when none is set.
     */
    public ChatMember realmGet$slot();
    public void realmSet$slot(ChatMember value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public ChatMedia realmGet$media();
    public void realmSet$media(ChatMedia value);
    public int realmGet$status();
    public void realmSet$status(int value);
}
