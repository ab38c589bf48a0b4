package io.realm;

import com.ixravex.melvora.model.talk.TalkRoom;

/**
 * The Realm proxy of TalkRoom, named by its Parceler implementations. The Realm stores TalkRoom
 * instances themselves, so none of this class is made.
 */
public class TalkRoomRealmProxy extends TalkRoom {
}
