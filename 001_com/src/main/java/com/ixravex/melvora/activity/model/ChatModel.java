/*
 * Sends chat actions to the server and builds local tutorial messages. Each network method puts
 * its arguments into a RequestParamsBuilder over app, calls the matching client endpoint and
 * passes the result through ApiService.transformer(). sendChat also packs its fields into one
 * multipart form body with an optional image part. createTutorials makes no network call and only
 * reads string resources through app.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatMessage;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatModel extends BaseModel {

    /**
     * Chat 보내기 API 호출
     *
     * @param message   메시지.
     * @param id        채팅방 ID.
     * @param clientKey 클라이언트 유니크키
     * @param file      첨부파일.
     */
    public Flowable<Optional<Object>> sendChat(String message, String id, String clientKey, File file) {
        // The id argument is sent as room_id, while message and clientKey keep their own names.
        RequestParamsBuilder builder = new RequestParamsBuilder(app)
                .put("message", message)
                .put("room_id", id)
                .put("clientKey", clientKey);

        RequestBody formParams = RequestBody.create(MediaType.parse("multipart/form-data"), builder.build());
        MultipartBody.Part uploadFile = Optional.ofNullable(file)
                .map(f -> MultipartBody.Part.createFormData("file", f.getName(), RequestBody.create(MediaType.parse("image/*"), f)))
                .orElse(null);

        return apiService.getClient().sendChat(formParams, uploadFile)
                .compose(ApiService.transformer());
    }

    /**
     * 채팅방 나가기
     *
     * @param id 채팅방 ID
     */
    public Flowable<Optional<Object>> leaveChatRoom(String id) {
        RequestParamsBuilder builder = new RequestParamsBuilder(app)
                .put("room_id", id);
        return apiService.getClient().leaveChatRoom(builder.build())
                .compose(ApiService.transformer());
    }

    /**
     * 채팅방의 마지막 받은 메세지의 id를 보냄
     *
     * @param id        채팅방 ID
     * @param messageId 메세지 ID
     */
    public Flowable<Optional<Object>> notiChatRoom(String id, String messageId) {

        // The room goes out as room_id and the message id under the plain key id.
        RequestParamsBuilder builder = new RequestParamsBuilder(app)
                .put("room_id", id)
                .put("id", messageId);

        return apiService.getClient().notiChatRoom(builder.build())
                .compose(ApiService.transformer());
    }

    /**
     * 멤버 강퇴
     *
     * @param id       채팅방 ID
     * @param memberId 멤버 ID
     */
    public Flowable<Optional<Object>> kickChatMember(String id, String memberId) {

        // The memberId argument is sent under the key slot_id.
        RequestParamsBuilder builder = new RequestParamsBuilder(app)
                .put("room_id", id)
                .put("slot_id", memberId);

        return apiService.getClient().kickChatMember(builder.build())
                .compose(ApiService.transformer());
    }

    /**
     * Returns four fixed messages placed just before the given timestamp, stamped timestamp minus
     * 4, 3, 2 and 1. With 1000 they get 996, 997, 998 and 999, so they keep their order and all
     * sort below 1000. Each has its own clientKey, tutorial1 to tutorial4, and the type chat.
     */
    public List<ChatMessage> createTutorials(long timestamp) {
        List<ChatMessage> messages = new ArrayList<>();

        // One sender object is shared by all four messages, and its timestamp is the current clock
        // rather than the argument.
        ChatMember data = new ChatMember();
        data.setId("melvora");
        data.setTimestamp(System.currentTimeMillis());
        data.setNick(app.getString(R.string.chat_act_melvora));

        ChatMessage firstSentence = new ChatMessage();
        firstSentence.setClientKey("tutorial1");
        firstSentence.setMessage(app.getString(R.string.chat_act_tutorial1));
        firstSentence.setSlot(data);
        firstSentence.setTimestamp(timestamp - 4);
        firstSentence.setType("chat");

        messages.add(firstSentence);

        ChatMessage secondSentence = new ChatMessage();
        secondSentence.setClientKey("tutorial2");
        secondSentence.setMessage(app.getString(R.string.chat_act_tutorial2));
        secondSentence.setSlot(data);
        secondSentence.setTimestamp(timestamp - 3);
        secondSentence.setType("chat");

        messages.add(secondSentence);

        ChatMessage thirdSentence = new ChatMessage();
        thirdSentence.setClientKey("tutorial3");
        thirdSentence.setMessage(app.getString(R.string.chat_act_tutorial3));
        thirdSentence.setSlot(data);
        thirdSentence.setTimestamp(timestamp - 2);
        thirdSentence.setType("chat");

        messages.add(thirdSentence);

        ChatMessage fourthSentence = new ChatMessage();
        fourthSentence.setClientKey("tutorial4");
        fourthSentence.setMessage(app.getString(R.string.chat_act_tutorial4));
        fourthSentence.setSlot(data);
        fourthSentence.setTimestamp(timestamp - 1);
        fourthSentence.setType("chat");

        messages.add(fourthSentence);

        return messages;
    }

}
