/*
 * Runs periodic maintenance as an intent service. check() compares the current time with stored
 * timestamps and, once a period has passed, starts the message and campaign refreshes, sends
 * unsent custom messages and writes encrypted talk backups. On Wi-Fi it also uploads one local
 * face talk video. setIdol registers the chosen idol with the server. The methods share one Gson
 * instance, and each opens and closes its own Realm.
 */
package com.ixravex.melvora.service;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.facetalk.FaceTalk;
import com.ixravex.melvora.model.message.CustomMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.ConnectivityUtil;
import com.ixravex.melvora.util.EncryptUtil;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.HashUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil;

import io.reactivex.Flowable;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.api.support.app.AbstractIntentService;

public class CheckService extends AbstractIntentService {

    /**
     * Periods are in milliseconds: 86400000 is one day and 604800000 is seven days.
     */
    private static final long CAMPAIGN_UPDATE_PERIOD = 86400000L;
    private static final long MESSAGE_UPDATE_PERIOD = 604800000L;
    private static final long CUSTOM_MESSAGE_PERIOD = 604800000L;
    private static final long TALK_CHECK_PERIOD = 86400000L;
    /**
     * 200 * 1024 * 1024 is 209,715,200 bytes, which fits in int before widening to long.
     */
    private static final long UPLOAD_SIZE_LIMIT = 200 * 1024 * 1024;

    BaseApp app;

    PrefUtil prefUtil;

    ApiService apiService;

    ConnectivityUtil connectivityUtil;

    public CheckService() {
        super("CheckService");
    }

    void check() {
        // Each task runs when now minus its stored time exceeds its period; e.g. a
        // messageUpdatedTime eight days old gives a difference over seven days, so the message
        // refresh starts.
        if (System.currentTimeMillis() - prefUtil.getLong("messageUpdatedTime") > MESSAGE_UPDATE_PERIOD) {
            LockerMessageService_.intent(app).update().start();
        }

        if (System.currentTimeMillis() - prefUtil.getLong("campaignUpdatedTime") > CAMPAIGN_UPDATE_PERIOD) {
            LockerCampaignService_.intent(app).update().start();
        }

        if (System.currentTimeMillis() - prefUtil.getLong("customMessageSendTime") > CUSTOM_MESSAGE_PERIOD) {
            sendCustomMessage();
        }

        if (System.currentTimeMillis() - prefUtil.getLong("talkCheckAndBackupTime") > TALK_CHECK_PERIOD) {
            backupTalkMessage();
        }

        // Only the video upload depends on Wi-Fi; the other steps run on any connection.
        if (connectivityUtil.isWifiConnected()) {
            uploadFaceTalk();
        }
    }

    /**
     * setIdolComplete is stored only after a successful response; on error it stays as it was.
     */
    void setIdol() {
        String params = new RequestParamsBuilder(getApplicationContext())
                .put("idol_id", prefUtil.getString("idolId"))
                .put("member_id", prefUtil.getString("memberId"))
                .build();
        apiService.getClient()
                .setIdol(params)
                .compose(ApiService.transformer())
                .subscribe(response -> {
                    prefUtil.setBoolean("setIdolComplete", true);
                }, LogUtil::print);
    }

    private Gson gson = new Gson();

    /**
     * Collects every CustomMessage not yet marked sent and posts them all as one JSON array under
     * "data". With nothing pending, no request is made and customMessageSendTime is not updated,
     * so the next check tries again.
     */
    private void sendCustomMessage() {
        Realm realm = Realm.getDefaultInstance();

        List<CustomMessage> pending = new ArrayList<>(realm.where(CustomMessage.class)
                .equalTo("sendServer", false)
                .findAll());

        // copyFromRealm gives detached copies, so Gson serialises plain objects and not
        // Realm-managed ones.
        Optional
                .ofNullable(pending)
                .filterNot(List::isEmpty)
                .map(realm::copyFromRealm)
                .map(gson::toJson)
                .map(json -> new RequestParamsBuilder(getApplicationContext())
                        .put("data", json)
                        .build())
                .ifPresent(param -> {
                    // Replies other than status 200 are dropped, which leaves the rows unsent for
                    // a later run.
                    apiService.getClient()
                            .sendCustomMessages(param)
                            .filter(response -> response.getStatus() == 200)
                            .subscribe(response -> {
                                realm.executeTransaction(mRealm -> {
                                    // Marks only the rows that were put into the request.
                                    Stream.of(pending)
                                            .forEach(customMessage -> customMessage.setSendServer(true));
                                });

                                prefUtil.setLong("customMessageSendTime", System.currentTimeMillis());
                            }, LogUtil::print);
                });

        realm.close();
    }

    /**
     * Writes each talk room's messages as AES-encrypted JSON to a file in the talk backup
     * directory, named by the MD5 of its memberId. Opening the stream without append replaces that
     * member's earlier backup. A failure in one room is logged, and the loop goes on to the next
     * room.
     */
    private void backupTalkMessage() {
        Realm realm = Realm.getDefaultInstance();

        Stream
                .ofNullable(realm.where(TalkRoom.class).findAll())
                .forEach(room -> {
                    String memberId = room.getMemberId();
                    String json = gson.toJson(realm.copyFromRealm(room.getMessages()));

                    try {

                        // The key repeats memberId until it has more than 16 characters, then
                        // keeps the first 16. A 5-character id gives padCount 3, four copies and
                        // 20 characters, cut to 16. A 20-character id gives padCount 0 and is used
                        // alone before cutting.
                        int padCount = 16 / memberId.length();
                        String key = memberId;
                        while (padCount > 0) {
                            key += memberId;
                            padCount--;
                        }
                        byte[] bytes = EncryptUtil.AESEncode(json.getBytes(),
                                key.substring(0, 16));

                        File outFile = new File(FileUtil.getTalkBackupPath(), HashUtil.MD5(memberId));

                        FileOutputStream fos = new FileOutputStream(outFile);
                        // The finally block closes the stream even when the write throws.
                        try {
                            fos.write(bytes);
                        } finally {
                            fos.close();
                        }

                        LogUtil.e(this, "backup TalkMessage complete. memberId:" + memberId);
                    } catch (Throwable e) {
                        LogUtil.print(e);
                    }

                });
        realm.close();
    }

    /**
     * Uploads at most one face talk per call. It takes the first room, skipping one fixed
     * memberId, that has a local, not yet uploaded face talk whose file exists and is under the
     * size limit, and then uploads that talk. A 200 reply marks it uploaded, so the next Wi-Fi
     * check moves on to another one.
     */
    private void uploadFaceTalk() {
        Realm realm = Realm.getDefaultInstance();

        Flowable.fromIterable(realm.where(TalkRoom.class)
                .notEqualTo("memberId", "2a42b3e2848647dea4274ab20bff1559")
                .equalTo("faceTalks.isLocal", true)
                .equalTo("faceTalks.isUploaded", false)
                .findAll())
                // 페이스톡 당 파일크기 200MB 이하
                .filter(room -> {
                    // This size check looks only at local, not uploaded face talks in the room.
                    // The inner chain picks the first such talk, and logs when none qualifies.
                    return Stream.ofNullable(room.getFaceTalks())
                            .filter(FaceTalk::isLocal)
                            .filter(faceTalk -> !faceTalk.isUploaded())
                            .map(FaceTalk::getPath)
                            .map(File::new)
                            .filter(File::exists)
                            .map(File::length)
                            .filter(length -> length < UPLOAD_SIZE_LIMIT)
                            .findFirst()
                            .isPresent();
                })
                .firstElement()
                // 페이스톡 로컬 & 업로드를 안한 리스트 호출
                .subscribe(room -> {
                    Flowable.fromIterable(room.getFaceTalks())
                            .filter(FaceTalk::isLocal)
                            .filter(faceTalk -> !faceTalk.isUploaded())
                            .filter(faceTalk -> {
                                return Optional.ofNullable(faceTalk)
                                        .map(FaceTalk::getPath)
                                        .map(File::new)
                                        .filter(File::exists)
                                        .map(File::length)
                                        .filter(length -> length < UPLOAD_SIZE_LIMIT)
                                        .isPresent();
                            })
                            .firstElement()
                            .subscribe(faceTalk -> {
                                try {
                                    // member_id goes as a form-data text part, and the video goes
                                    // as a part named "video" under its own file name.
                                    RequestBody memberId = RequestBody.create(MediaType.parse("multipart/form-data"),
                                            new RequestParamsBuilder(app)
                                                    .put("member_id", room.getMemberId())
                                                    .build());
                                    File file = new File(faceTalk.getPath());
                                    RequestBody requestFile = RequestBody.create(MediaType.parse("video/*"), file);
                                    MultipartBody.Part video = MultipartBody.Part.createFormData("video", file.getName(), requestFile);
                                    apiService.getClient()
                                            .uploadFaceTalkVideo(memberId, video)
                                            .filter(response -> response.getStatus() == 200)
                                            .subscribe(response -> {
                                                realm.executeTransaction(mRealm -> {
                                                    faceTalk.setUploaded(true);
                                                });
                                            }, LogUtil::print);
                                } catch (Exception e) { LogUtil.print(e); }
                            }, LogUtil::print
                                    , () -> LogUtil.e(this, "FaceTalk needed to update is empty"));
                }, LogUtil::print
                        , () -> LogUtil.e(this, "TalkRoom needed to update FaceTalk is empty"));

        realm.close();
    }

}
