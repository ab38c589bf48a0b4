/*
 * A Realm object holding four Media references: thumbnail, real, real360 and real720. It is filled
 * from JSON where real360 and real720 come from the keys real_360 and real_720, and unknown keys
 * are ignored. Access goes through the realmGet$ and realmSet$ proxy methods. deleteChild deletes
 * each Media that is present but leaves the video object for the caller to delete.
 */
package com.ixravex.melvora.model.fanletter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixravex.melvora.model.Media;

import io.realm.FanLetterVideoRealmProxyInterface;
import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterVideo extends RealmObject implements FanLetterVideoRealmProxyInterface {
    Media thumbnail;
    /**
     * Without this annotation Jackson would look for a key named after the field, not real_360.
     */
    @JsonProperty("real_360")
    Media real360;
    Media real;
    @JsonProperty("real_720")
    Media real720;

    /**
     * Each reference is checked on its own because any of them may be missing. Deleting a null one
     * would throw, and a missing one is simply skipped.
     */
    public void deleteChild() {
        if (getThumbnail() != null) {
            getThumbnail().deleteFromRealm();
        }
        if (getReal() != null) {
            getReal().deleteFromRealm();
        }
        if (getReal360() != null) {
            getReal360().deleteFromRealm();
        }
        if (getReal720() != null) {
            getReal720().deleteFromRealm();
        }
    }

    public Media getThumbnail() {
        return realmGet$thumbnail();
    }

    public void setThumbnail(Media thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public Media getReal360() {
        return realmGet$real360();
    }

    public void setReal360(Media real360) {
        realmSet$real360(real360);
    }

    public Media getReal() {
        return realmGet$real();
    }

    public void setReal(Media real) {
        realmSet$real(real);
    }

    public Media getReal720() {
        return realmGet$real720();
    }

    public void setReal720(Media real720) {
        realmSet$real720(real720);
    }

    @Override
    public Media realmGet$real() {
        return real;
    }

    @Override
    public Media realmGet$real360() {
        return real360;
    }

    @Override
    public Media realmGet$real720() {
        return real720;
    }

    @Override
    public Media realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public void realmSet$real(Media real) {
        this.real = real;
    }

    @Override
    public void realmSet$real360(Media real360) {
        this.real360 = real360;
    }

    @Override
    public void realmSet$real720(Media real720) {
        this.real720 = real720;
    }

    @Override
    public void realmSet$thumbnail(Media thumbnail) {
        this.thumbnail = thumbnail;
    }
}
