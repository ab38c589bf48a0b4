/*
 * Edits a talk room's settings and messages in Realm, and backs the messages up to an
 * AES-encrypted file and restores them from it. init() opens the Realm instance that every query
 * and transaction here uses, and onDestroy() closes it. Each setter writes one field of a managed
 * TalkRoom inside its own transaction. backupMessages() and restoreMessages() derive the same
 * 16-character key from the room's memberId and the same file name from its MD5 hash. A backup can
 * therefore only be restored into a room with the same memberId.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.EncryptUtil;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.HashUtil;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

public class TalkRoomConfigModel extends BaseModel {

    private Realm realm;

    void init() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        Optional.ofNullable(realm)
                .ifPresent(Realm::close);
    }

    /**
     * Emits only once findAllAsync has finished loading; the first emission, which is still
     * loading, is dropped.
     */
    public Flowable<RealmResults<TalkRoom>> room(String memberId) {
        return realm.where(TalkRoom.class)
                .equalTo("memberId", memberId)
                .findAllAsync()
                .asFlowable()
                .filter(RealmResults::isLoaded);
    }

    public void setSeonTalkOnOff(TalkRoom room, boolean isOn) {
        realm.executeTransaction(mRealm -> {
            room.setSeontalk(isOn);
        });
    }

    public void setIcon(TalkRoom room, String uri) {
        realm.executeTransaction(mRealm -> {
            room.setIcon(uri);
        });
    }

    public void setCallName(TalkRoom room, String callName) {
        realm.executeTransaction(mRealm -> {
            room.setCallname(callName);
        });
    }

    public void setName(TalkRoom room, String name) {
        realm.executeTransaction(mRealm -> {
            room.setName(name);
        });
    }

    public void setStatus(TalkRoom room, String status) {
        realm.executeTransaction(mRealm -> {
            room.setStatus(status);
        });
    }

    public void setTheme(TalkRoom room, int position) {
        realm.executeTransaction(mRealm -> {
            room.setTheme(position);
        });
    }

    public void setLanguage(TalkRoom room, int position) {
        realm.executeTransaction(mRealm -> {
            room.setLanguage(position);
        });
    }

    public void setBackground(TalkRoom room, String uri) {
        realm.executeTransaction(mRealm -> {
            room.setBackground(uri);
        });
    }

    public void deleteMessages(TalkRoom room) {
        realm.executeTransaction(mRealm -> {
            // Deletes the message objects themselves from Realm, not just their links in the
            // room's list.
            room.getMessages().deleteAllFromRealm();
        });
    }

    public Completable backupMessages(TalkRoom room) {
        String memberId = room.getMemberId();
        // Detaches the messages on the calling thread, because managed Realm objects cannot be
        // read on the io thread where the action runs.
        List<TalkMessage> messages = realm.copyFromRealm(room.getMessages());

        return Completable.fromAction(() -> {
            String json = new Gson().toJson(messages);

            // memberId is repeated until it is longer than 16 characters and then cut to 16. For
            // "abc", 16 / 3 = 5 extra copies give 18 characters, so the key is "abcabcabcabcabca".
            // A memberId of 16 or more characters yields its own first 16 characters. An empty
            // memberId makes this division throw.
            int repeatCount = 16 / memberId.length();
            String key = memberId;
            for (; repeatCount > 0; repeatCount--) {
                key += memberId;
            }
            byte[] encrypted = EncryptUtil.AESEncode(json.getBytes(), key.substring(0, 16));

            // The file name depends only on memberId, and FileOutputStream truncates an existing
            // file, so each backup replaces the previous one for that member.
            File file = new File(FileUtil.getTalkBackupPath(), HashUtil.MD5(memberId));
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(encrypted);
            } finally {
                fos.close();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable restoreMessages(TalkRoom room) {
        String memberId = room.getMemberId();

        return Single.fromCallable(() -> {
            File file = new File(FileUtil.getTalkBackupPath(), HashUtil.MD5(memberId));
            // The whole file is read into one buffer sized from its length.
            byte[] buffer = new byte[(int) file.length()];
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            try {
                bis.read(buffer, 0, buffer.length);
            } finally {
                bis.close();
            }

            // Must derive the key exactly as backupMessages does, so that the same memberId gives
            // the same 16 characters.
            int repeatCount = 16 / memberId.length();
            String key = memberId;
            for (; repeatCount > 0; repeatCount--) {
                key += memberId;
            }
            byte[] decrypted = EncryptUtil.AESDecode(buffer, key.substring(0, 16));

            String json = new String(decrypted);
            // The anonymous TypeToken subclass keeps the generic list type, so Gson builds
            // TalkMessage elements rather than plain maps.
            return new Gson().<List<TalkMessage>>fromJson(json, new TypeToken<List<TalkMessage>>() {
            }.getType());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(messages -> {
                    // This map comes after observeOn, so the transaction runs on the main thread,
                    // not the io thread. A Realm instance can only be used on the thread that
                    // opened it.
                    realm.executeTransaction(mRealm -> {
                        // Old messages are deleted before the restored ones are copied in, within
                        // one transaction, so a restore replaces the room's history instead of
                        // adding to it.
                        room.getMessages().deleteAllFromRealm();
                        room.getMessages().addAll(mRealm.copyToRealm(messages));
                    });

                    return messages;
                })
                .toCompletable();
    }
}
