package io.realm;

import com.ixravex.melvora.model.Media;

/**
 * Implemented by TalkImage itself; thumbnail and real are links to Media objects.
 */
public interface TalkImageRealmProxyInterface {
    public Media realmGet$thumbnail();
    public void realmSet$thumbnail(Media value);
    public Media realmGet$real();
    public void realmSet$real(Media value);
}
