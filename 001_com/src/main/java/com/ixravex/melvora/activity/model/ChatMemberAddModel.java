/*
 * Sends a new chat member to the server as one multipart request. The text fields travel as a
 * single form-data body and the optional icon as a separate file part. The client's response then
 * goes through ApiService.transformer() into an Optional-wrapped stream.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatMemberAddModel extends BaseModel {

    public Flowable<Optional<Object>> createChatMember(String slotId, String nick, String memberId, File icon) {

        RequestParamsBuilder builder = new RequestParamsBuilder(app)
                .put("slot_id", slotId)
                .put("nick", nick)
                .put("member_id", memberId);

        RequestBody formParams = RequestBody.create(MediaType.parse("multipart/form-data"), builder.build());
        MultipartBody.Part uploadFile = Optional.ofNullable(icon)
                .map(file -> MultipartBody.Part.createFormData("icon", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)))
                .orElse(null);

        return apiService.getClient().createChatMember(formParams, uploadFile)
                .compose(ApiService.transformer());
    }
}
