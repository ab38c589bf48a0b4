/*
 * Lists TalkRoom records from the default Realm, sorted by ascending timestamp, and deletes single
 * rooms. Both rooms and deleteRoom use the realm field, so init must run before either of them.
 * onDestroy closes whichever Realm instance init opened last.
 */
package com.ixravex.melvora.fragment.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.model.talk.TalkRoom;

import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class TalkConfigRoomModel extends BaseModel {
    private Realm realm;

    /**
     * Closes any earlier instance before opening a new one, so calling this twice, for example
     * through rebind, leaves only one Realm open.
     */
    void init() {
        Optional.ofNullable(realm).ifPresent(Realm::close);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        Optional.ofNullable(realm)
                .ifPresent(Realm::close);
    }

    /**
     * A findAllAsync result can be emitted before the query has loaded. The isLoaded filter drops
     * such emissions, so subscribers only see finished, sorted lists.
     */
    public Flowable<RealmResults<TalkRoom>> rooms() {
        return realm.where(TalkRoom.class)
                .sort("timestamp", Sort.ASCENDING)
                .findAllAsync()
                .asFlowable()
                .filter(RealmResults::isLoaded);
    }

    /**
     * item must be a managed object; Realm throws when deleteFromRealm is called on an unmanaged
     * one.
     */
    public void deleteRoom(TalkRoom item) {
        realm.executeTransaction(realm -> item.deleteFromRealm());
    }
}
