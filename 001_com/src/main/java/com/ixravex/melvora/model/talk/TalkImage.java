/*
 * Realm-stored pair of Media references, a thumbnail and a full image, which Parceler can also
 * carry across a Parcel through TalkImage$$Parcelable.
 */
package com.ixravex.melvora.model.talk;

import com.ixravex.melvora.model.Media;

import io.realm.RealmObject;
import io.realm.TalkImageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import lombok.Data;

import org.parceler.Parcel;

@Parcel
@Data
public class TalkImage extends RealmObject implements TalkImageRealmProxyInterface {
    Media thumbnail;
    Media real;

    public TalkImage() {
        // A Realm proxy subclass has its object context injected at construction, while a plain
        // instance skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Getters and setters go through the Realm accessors so managed proxies see their stored values
    public Media getThumbnail() {
        return realmGet$thumbnail();
    }

    public Media getReal() {
        return realmGet$real();
    }

    public void setThumbnail(final Media thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public void setReal(final Media real) {
        realmSet$real(real);
    }

    /**
     * These interface methods touch only the plain fields here, and those fields are what an
     * unmanaged instance holds.
     */
    @Override
    public Media realmGet$real() {
        return real;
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
    public void realmSet$thumbnail(Media thumbnail) {
        this.thumbnail = thumbnail;
    }
}
