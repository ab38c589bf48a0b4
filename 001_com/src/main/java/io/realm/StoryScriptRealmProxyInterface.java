/*
 * Declares realmGet$ and realmSet$ pairs for nine fields: the strings id, roomId, message and
 * image, the longs timestamp and delay, the ints type and status, and one StoryUser.
 */
package io.realm;

import com.ixravex.melvora.model.StoryUser;

public interface StoryScriptRealmProxyInterface {
    public String realmGet$id();
    /**
     * roomId is a plain String id rather than a room reference, while the room side holds its
     * scripts as a RealmList.
     */
    public String realmGet$roomId();
    public String realmGet$message();
    public long realmGet$timestamp();
    public String realmGet$image();
    public StoryUser realmGet$user();
    public int realmGet$type();
    public int realmGet$status();
    public long realmGet$delay();
    public void realmSet$id(String value);
    public void realmSet$roomId(String value);
    public void realmSet$message(String value);
    public void realmSet$timestamp(long value);
    public void realmSet$image(String value);
    public void realmSet$user(StoryUser value);
    public void realmSet$type(int value);
    public void realmSet$status(int value);
    public void realmSet$delay(long value);
}
