package io.realm;

import com.ixravex.melvora.model.message.CustomMessage;

/**
 * The Realm proxy of CustomMessage, named by its Parceler implementations. The Realm stores
 * CustomMessage instances themselves, so none of this class is made.
 */
public class CustomMessageRealmProxy extends CustomMessage {
}
