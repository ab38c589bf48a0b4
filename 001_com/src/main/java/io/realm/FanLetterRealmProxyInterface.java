/*
 * Declares a realmGet$ and realmSet$ pair for each of seventeen fields. Eleven are strings; the
 * rest are a boolean, an int, two User references, one FanLetterVideo and a RealmList of
 * FanLetterImage.
 */
package io.realm;

import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.fanletter.FanLetterImage;
import com.ixravex.melvora.model.fanletter.FanLetterVideo;

public interface FanLetterRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$packageName();
    public String realmGet$created();
    public String realmGet$type();
    /**
     * Images are a RealmList while the video is a single FanLetterVideo, so a record carries any
     * number of images but at most one video.
     */
    public RealmList<FanLetterImage> realmGet$image();
    public FanLetterVideo realmGet$video();
    public String realmGet$url();
    public String realmGet$message();
    public boolean realmGet$isLong();
    public String realmGet$background();
    public String realmGet$timelineId();
    public User realmGet$from();
    public User realmGet$to();
    /**
     * like is an int and likeLabel is a separate String, so each is stored and set on its own.
     */
    public int realmGet$like();
    public String realmGet$likeLabel();
    /**
     * parentId and childId are plain String ids rather than object references, unlike from and to,
     * which hold User objects.
     */
    public String realmGet$parentId();
    public String realmGet$childId();
    public void realmSet$id(String value);
    public void realmSet$packageName(String value);
    public void realmSet$created(String value);
    public void realmSet$type(String value);
    public void realmSet$image(RealmList<FanLetterImage> value);
    public void realmSet$video(FanLetterVideo value);
    public void realmSet$url(String value);
    public void realmSet$message(String value);
    public void realmSet$isLong(boolean value);
    public void realmSet$background(String value);
    public void realmSet$timelineId(String value);
    public void realmSet$from(User value);
    public void realmSet$to(User value);
    public void realmSet$like(int value);
    public void realmSet$likeLabel(String value);
    public void realmSet$parentId(String value);
    public void realmSet$childId(String value);
}
