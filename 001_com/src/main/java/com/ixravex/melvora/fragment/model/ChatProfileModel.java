/*
 * Sends an edit-chat-member request as a multipart upload. The slot id goes in a form-data part
 * and an optional icon file goes in an image part. The result then passes through ApiService's
 * shared transformer.
 */
package com.ixravex.melvora.fragment.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatProfileModel extends BaseModel {

    public Flowable<Optional<Object>> editChatMember(String cid, File icon) {
        RequestBody data = RequestBody.create(MediaType.parse("multipart/form-data"), new RequestParamsBuilder(app)
                .put("slot_id", cid).build());
        // With a null icon the image part stays null instead of throwing, so only the slot id is
        // sent.
        MultipartBody.Part image = Optional.ofNullable(icon).map(file -> MultipartBody.Part.createFormData("icon", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))).orElse(null);
        return apiService.getClient().editChatMember(data, image).compose(ApiService.transformer());
    }

}
