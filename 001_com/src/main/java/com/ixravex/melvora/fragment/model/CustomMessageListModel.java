/*
 * Lists and deletes custom messages stored in the default Realm. init opens the Realm. onDestroy
 * removes its change listeners and then closes it.
 */
package com.ixravex.melvora.fragment.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.model.message.CustomMessage;

import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmResults;

public class CustomMessageListModel extends BaseModel {

    private Realm realm;

    void init() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        Optional.ofNullable(realm).ifPresent(r -> {
            r.removeAllChangeListeners();
            r.close();
        });
    }

    public Flowable<RealmResults<CustomMessage>> customMessageList() {
        // The async query emits again on every change. Filtering on isLoaded drops the first
        // emission, which fires before the results are loaded.
        return realm.where(CustomMessage.class).findAllAsync().asFlowable().filter(RealmResults::isLoaded);
    }

    public void deleteCustomMessage(CustomMessage customMessage) {
        // deleteFromRealm needs an open write transaction on the object's Realm.
        realm.executeTransaction(r -> customMessage.deleteFromRealm());
    }

}
