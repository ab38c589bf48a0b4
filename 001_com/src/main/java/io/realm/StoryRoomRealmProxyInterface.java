/*
 * Declares realmGet$ and realmSet$ pairs for five strings (id, name, artist, description and hits)
 * and a RealmList of StoryScript replies.
 */
package io.realm;

import com.ixravex.melvora.model.StoryScript;

public interface StoryRoomRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$artist();
    public String realmGet$description();
    /**
     * hits is a String, not a number, so arithmetic on it needs parsing first.
     */
    public String realmGet$hits();
    public RealmList<StoryScript> realmGet$replies();
    public void realmSet$id(String value);
    public void realmSet$name(String value);
    public void realmSet$artist(String value);
    public void realmSet$description(String value);
    public void realmSet$hits(String value);
    public void realmSet$replies(RealmList<StoryScript> value);
}
