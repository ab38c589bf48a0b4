/*
 * Realm reads and writes each persisted ChatMember field through these pairs, named realmGet$ and
 * realmSet$ plus the field's name, so a stored member's values come from the database rather than
 * from plain Java fields. The fields are six Strings, two longs and two booleans.
 */
package io.realm;

/**
 * Pairs for the stored fields of ChatMember; id is the primary key.
 */
public interface ChatMemberRealmProxyInterface {
    public String realmGet$memberId();
    public void realmSet$memberId(String value);
    public String realmGet$memberName();
    public void realmSet$memberName(String value);
    public String realmGet$idolName();
    public void realmSet$idolName(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$nick();
    public void realmSet$nick(String value);
    /**
     * userId and timestamp are primitive long, so a stored member always has a number for each, 0
     * when never set.
     */
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public boolean realmGet$isOwner();
    public void realmSet$isOwner(boolean value);
    public boolean realmGet$isMe();
    public void realmSet$isMe(boolean value);
}
