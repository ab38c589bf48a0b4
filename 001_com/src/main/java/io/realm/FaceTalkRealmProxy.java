package io.realm;

import com.ixravex.melvora.model.facetalk.FaceTalk;

/**
 * The Realm proxy of FaceTalk, named by its Parceler implementations. The Realm stores FaceTalk
 * instances themselves, so none of this class is made.
 */
public class FaceTalkRealmProxy extends FaceTalk {
}
