/*
 * Manages the face-talk list of one TalkRoom for a selection screen. It streams the room's videos
 * newest first, imports picked media as local entries with their duration, and flips the selected
 * and delete flags or removes entries. Every method uses the Realm field opened by init and the
 * single MediaMetadataRetriever, and onDestroy releases both.
 */
package com.ixravex.melvora.activity.model;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.model.facetalk.FaceTalk;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.LogUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.util.List;

public class FaceTalkSelectModel extends BaseModel {

    private Realm realm;
    /**
     * One retriever is reused for every path passed to insert and lives until onDestroy.
     */
    private MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();

    void init() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        Optional.ofNullable(realm).ifPresent(Realm::close);
        // A failing release is only logged, and by this point the Realm has already been closed.
        try {
            metaRetriever.release();
        } catch (IOException e) {
            LogUtil.print(e);
        }
    }

    public Flowable<RealmResults<FaceTalk>> videos(String memberId) {
        return realm.where(TalkRoom.class).equalTo("memberId", memberId)
                .findAllAsync().asFlowable()
                .filter(RealmResults::isLoaded)
                .flatMap(Flowable::fromIterable)
                .map(TalkRoom::getFaceTalks)
                .map(faceTalks -> {
                    realm.executeTransaction(r -> Stream.ofNullable(faceTalks.createSnapshot())
                            .filter(FaceTalk::isLocal)
                            .filterNot(faceTalk -> faceTalk.getPath().startsWith("content://"))
                            .forEach(faceTalk -> faceTalk.deleteFromRealm()));
                    return faceTalks;
                })
                .map(faceTalks -> faceTalks.where().sort("updated", Sort.DESCENDING).findAll());
    }

    /**
     * A null path list, or a memberId with no room, adds nothing. The metadata for each path is
     * read inside the write transaction.
     */
    public Completable insert(String memberId, List<String> pathArr) {
        return Completable.fromAction(() -> Optional.ofNullable(realm.where(TalkRoom.class).equalTo("memberId", memberId).findFirst())
                .ifPresent(talkRoom -> realm.executeTransaction(r -> talkRoom.getFaceTalks().addAll(Stream.ofNullable(pathArr)
                        .map(path -> {
                            Uri uri = Uri.parse(path);
                            metaRetriever.setDataSource(BaseApp_.getInstance(), uri);
                            // The duration string is in milliseconds; a missing or unparseable
                            // value becomes 0, so "12345" gives 12345 and "abc" gives 0.
                            long duration = Optional.ofNullable(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
                                    .map(Function.Util.safe(Long::parseLong)).orElse(0L);

                            FaceTalk faceTalk = new FaceTalk();
                            faceTalk.setPath(path);
                            faceTalk.setThumbnail(path);
                            faceTalk.setDuration(duration);
                            faceTalk.setUpdated(System.currentTimeMillis());
                            faceTalk.setLocal(true);
                            return faceTalk;
                        }).toList()))));
    }

    /**
     * Items must be managed by this Realm, because the flag is changed inside its transaction.
     */
    public Completable toggleSelected(FaceTalk item) {
        return Completable.fromAction(() -> realm.executeTransaction(realm1 -> item.setSelected(!item.isSelected())));
    }

    /**
     * This only marks the item; delete is what actually removes entries.
     */
    public Completable toggleDelete(FaceTalk item) {
        return Completable.fromAction(() -> realm.executeTransaction(realm1 -> item.setDelete(!item.isDelete())));
    }

    public Completable setDeleteAll(List<FaceTalk> items, boolean isDeleteAll) {
        return Completable.fromAction(() -> realm.executeTransaction(realm1 -> Stream.ofNullable(items)
                .forEach(item -> item.setDelete(isDeleteAll))));
    }

    public Completable delete(List<FaceTalk> items) {
        return Completable.fromAction(() -> realm.executeTransaction(realm1 -> Stream.ofNullable(items)
                .forEach(faceTalk -> faceTalk.deleteFromRealm())));
    }

}
