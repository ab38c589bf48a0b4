package io.realm;

import com.ixravex.melvora.model.PushData;

/**
 * The Realm proxy of PushData, named by its Parceler implementations. The Realm stores PushData
 * instances themselves, so none of this class is made.
 */
public class PushDataRealmProxy extends PushData {
}
