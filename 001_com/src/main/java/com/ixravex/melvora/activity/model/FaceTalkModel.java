/*
 * Reads and updates face-talk data for one TalkRoom in Realm. It looks up the room's name, picks a
 * random selected video after removing stale local entries, and appends start, cancel and end
 * messages to the room. All of this work uses one Realm field that init opens and onDestroy
 * closes, so init must run first. Because Realm instances are confined to the thread that opens
 * them, the returned streams must be consumed on that thread.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.facetalk.FaceTalk;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class FaceTalkModel extends BaseModel {

    private Realm realm;
    private Random random = new Random();

    void init() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        Optional.ofNullable(realm).ifPresent(Realm::close);
    }

    /**
     * Waits for the async query's first loaded result; results.first() assumes at least one room
     * matches memberId.
     */
    public Single<String> name(String memberId) {
        return realm.where(TalkRoom.class).equalTo("memberId", memberId)
                .findAllAsync().asFlowable()
                .filter(RealmResults::isLoaded)
                .firstOrError()
                .map(results -> results.first())
                .map(talkRoom -> talkRoom.getName());
    }

    /**
     * Only the first loaded result is used, so later changes to the rooms are not seen. An empty
     * selected list completes the Maybe with no value; otherwise one entry is drawn at random,
     * e.g. with three selected videos nextInt(3) gives index 0, 1 or 2.
     */
    public Maybe<FaceTalk> video(String memberId) {
        return realm.where(TalkRoom.class).equalTo("memberId", memberId)
                .findAllAsync().asFlowable()
                .filter(RealmResults::isLoaded)
                .firstElement()
                .flatMapPublisher(Flowable::fromIterable)
                .map(TalkRoom::getFaceTalks)
                .map(faceTalks -> {
                    realm.executeTransaction(r -> Stream.ofNullable(faceTalks.createSnapshot())
                            .filter(FaceTalk::isLocal)
                            .filterNot(faceTalk -> faceTalk.getPath().startsWith("content://"))
                            .forEach(faceTalk -> faceTalk.deleteFromRealm()));
                    return faceTalks;
                })
                .flatMap(Flowable::fromIterable)
                .filter(FaceTalk::isSelected)
                .toList()
                .filter(list -> !list.isEmpty())
                .map(list -> list.get(random.nextInt(list.size())));
    }

    public Completable insertFaceTalkStart(String memberId, boolean isForced) {
        return Completable.fromAction(() -> {
            TalkMessage talkMessage = new TalkMessage();
            talkMessage.setMessage(app.getString(R.string.talk_act_facetalk_start));
            talkMessage.setDelay(0);
            talkMessage.setStatus(1);
            talkMessage.setTimestamp(System.currentTimeMillis());
            // Type is 1 when the call was not forced and 0 when it was; the cancel and end
            // messages follow the same rule.
            talkMessage.setType(!isForced ? 1 : 0);
            talkMessage.setFaceTalkStatus(1);
            insertFaceTalkMessageToTalkRoom(memberId, talkMessage);
        });
    }

    public Completable insertFaceTalkCancel(String memberId, boolean isForced) {
        return Completable.fromAction(() -> {
            TalkMessage talkMessage = new TalkMessage();
            talkMessage.setMessage(app.getString(R.string.talk_act_facetalk_cancel));
            talkMessage.setDelay(0);
            talkMessage.setStatus(1);
            talkMessage.setTimestamp(System.currentTimeMillis());
            talkMessage.setType(!isForced ? 1 : 0);
            talkMessage.setFaceTalkStatus(3);
            insertFaceTalkMessageToTalkRoom(memberId, talkMessage);
        });
    }

    public Completable insertFaceTalkEnd(String memberId, boolean isForced, long duration) {
        return Completable.fromAction(() -> {
            // duration is in seconds: 125 gives min 2 and sec 5, formatted as 2:05 because seconds
            // under 10 get a leading zero.
            long min = TimeUnit.SECONDS.toMinutes(duration);
            long sec = duration % 60;
            TalkMessage talkMessage = new TalkMessage();
            talkMessage.setMessage(String.format(Locale.getDefault(), "%d:%s", min, (sec < 10 ? "0" + sec : sec)));
            talkMessage.setDelay(0);
            talkMessage.setStatus(1);
            talkMessage.setTimestamp(System.currentTimeMillis());
            talkMessage.setType(!isForced ? 1 : 0);
            talkMessage.setFaceTalkStatus(2);
            insertFaceTalkMessageToTalkRoom(memberId, talkMessage);
        });
    }

    private void insertFaceTalkMessageToTalkRoom(String memberId, TalkMessage talkMessage) {
        // A memberId with no room drops the message silently; copyToRealm makes a managed copy
        // inside the transaction before it joins the list.
        Optional.ofNullable(realm.where(TalkRoom.class).equalTo("memberId", memberId).findFirst())
                .ifPresent(talkRoom -> realm.executeTransaction(r -> talkRoom.getMessages().add(realm.copyToRealm(talkMessage))));
    }
}
