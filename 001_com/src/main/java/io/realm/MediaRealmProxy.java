package io.realm;

import com.ixravex.melvora.model.Media;

/**
 * The Realm proxy of Media, named by its Parceler implementations. The Realm stores Media
 * instances themselves, so none of this class is made.
 */
public class MediaRealmProxy extends Media {
}
