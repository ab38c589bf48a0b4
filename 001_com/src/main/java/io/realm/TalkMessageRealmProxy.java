package io.realm;

import com.ixravex.melvora.model.talk.TalkMessage;

/**
 * The Realm proxy of TalkMessage, named by its Parceler implementations. The Realm stores
 * TalkMessage instances themselves, so none of this class is made.
 */
public class TalkMessageRealmProxy extends TalkMessage {
}
