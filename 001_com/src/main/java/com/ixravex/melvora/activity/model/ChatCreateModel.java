/*
 * Sends create and edit requests for chat rooms as multipart uploads. The form fields become one
 * multipart/form-data body, and an optional image file becomes a separate part. Both methods
 * handle the image the same way and pass the client call through ApiService.transformer().
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.chat.ChatRoom;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatCreateModel extends BaseModel {

    public Flowable<Optional<ChatRoom>> createRoom(String title, int maxCount, String memberId, boolean isDuplicate, File file) {
        // The boolean is sent as an integer, so isDuplicate true gives isDuplicatedMemberId 1;
        // memberId goes out under slot_id.
        RequestBody params = RequestBody.create(MediaType.parse("multipart/form-data"), new RequestParamsBuilder(app)
                .put("title", title)
                .put("maxCount", maxCount)
                .put("slot_id", memberId)
                .put("isDuplicatedMemberId", isDuplicate ? 1 : 0)
                .build());
        MultipartBody.Part image = Optional.ofNullable(file)
                .map(file1 -> MultipartBody.Part.createFormData("image", file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1)))
                .orElse(null);
        return apiService.getClient().createChatRoom(params, image).compose(ApiService.transformer());
    }

    /**
     * Unlike createRoom, this method names the room by room_id and sends no slot_id or duplicate
     * flag.
     */
    public Flowable<Optional<ChatRoom>> editRoom(String roomId, String title, int maxCount, File file) {
        RequestBody params = RequestBody.create(MediaType.parse("multipart/form-data"), new RequestParamsBuilder(app)
                .put("room_id", roomId)
                .put("title", title)
                .put("maxCount", maxCount)
                .build());
        MultipartBody.Part image = Optional.ofNullable(file)
                .map(file1 -> MultipartBody.Part.createFormData("image", file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1)))
                .orElse(null);
        return apiService.getClient().editChatRoom(params, image).compose(ApiService.transformer());
    }
}
