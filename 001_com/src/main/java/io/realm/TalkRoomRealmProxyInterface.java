/*
 * Realm uses these accessor pairs for each persisted field of a talk room: seven String fields,
 * two ints, two booleans and a long timestamp. Two RealmLists hold the room's TalkMessage and
 * FaceTalk objects. One room thus reaches its whole conversation and its face talks through stored
 * links rather than through copies.
 */
package io.realm;

import com.ixravex.melvora.model.facetalk.FaceTalk;
import com.ixravex.melvora.model.talk.TalkMessage;

/**
 * memberId is the primary key; messages and faceTalks are RealmLists.
 */
public interface TalkRoomRealmProxyInterface {
    public String realmGet$memberId();
    public void realmSet$memberId(String value);
    public String realmGet$idolId();
    public void realmSet$idolId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$background();
    public void realmSet$background(String value);
    public String realmGet$callname();
    public void realmSet$callname(String value);
    public int realmGet$theme();
    public void realmSet$theme(int value);
    /**
     * language is stored as an int here, while the push and message models in this package store a
     * language as a String.
     */
    public int realmGet$language();
    public void realmSet$language(int value);
    public boolean realmGet$isMain();
    public void realmSet$isMain(boolean value);
    public boolean realmGet$isSeontalk();
    public void realmSet$isSeontalk(boolean value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    /**
     * On a managed room the returned lists are live: changes to them need a write transaction, and
     * the same getter shows them afterwards.
     */
    public RealmList<TalkMessage> realmGet$messages();
    public void realmSet$messages(RealmList<TalkMessage> value);
    public RealmList<FaceTalk> realmGet$faceTalks();
    public void realmSet$faceTalks(RealmList<FaceTalk> value);
}
