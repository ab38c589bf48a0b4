/*
 * Declares a realmGet$ and realmSet$ pair for each of three Media references: thumbnail, video and
 * real.
 */
package io.realm;

import com.ixravex.melvora.model.Media;

public interface FanLetterImageRealmProxyInterface {
    public Media realmGet$thumbnail();
    public Media realmGet$video();
    public Media realmGet$real();
    public void realmSet$thumbnail(Media value);
    public void realmSet$video(Media value);
    public void realmSet$real(Media value);
}
