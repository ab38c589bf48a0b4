/*
 * Declares realmGet$ and realmSet$ pairs for four Media references: thumbnail, real, real360 and
 * real720. Each is read and written separately.
 */
package io.realm;

import com.ixravex.melvora.model.Media;

public interface FanLetterVideoRealmProxyInterface {
    public Media realmGet$thumbnail();
    public Media realmGet$real();
    public Media realmGet$real360();
    public Media realmGet$real720();
    public void realmSet$thumbnail(Media value);
    public void realmSet$real(Media value);
    public void realmSet$real360(Media value);
    public void realmSet$real720(Media value);
}
