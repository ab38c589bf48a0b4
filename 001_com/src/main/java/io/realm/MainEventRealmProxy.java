package io.realm;

import com.ixravex.melvora.model.MainEvent;

/**
 * The Realm proxy of MainEvent, named by its Parceler implementations. The Realm stores MainEvent
 * instances themselves, so none of this class is made.
 */
public class MainEventRealmProxy extends MainEvent {
}
