/*
 * Realm uses these accessor pairs for each persisted field of a talk message: six String fields,
 * four int fields, a long timestamp and a link to one TalkImage.
 */
package io.realm;

import com.ixravex.melvora.model.talk.TalkImage;

/**
 * Implemented by TalkMessage itself. memberId is @Ignore and has no pair.
 */
public interface TalkMessageRealmProxyInterface {
    public String realmGet$talkId();
    public void realmSet$talkId(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$buttonUrl();
    public void realmSet$buttonUrl(String value);
    public String realmGet$buttonText();
    public void realmSet$buttonText(String value);
    public String realmGet$packageName();
    public void realmSet$packageName(String value);
    /**
     * image links to a separate TalkImage object rather than holding its fields inline; the getter
     * returns null when no image is set.
     */
    public TalkImage realmGet$image();
    public void realmSet$image(TalkImage value);
    public int realmGet$delay();
    public void realmSet$delay(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public String realmGet$requestMessage();
    public void realmSet$requestMessage(String value);
    /**
     * faceTalkStatus is an int column separate from status, so the two values are stored and
     * changed independently of each other.
     */
    public int realmGet$faceTalkStatus();
    public void realmSet$faceTalkStatus(int value);
}
