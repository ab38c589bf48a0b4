/*
 * Sends a create-chat-member request as a multipart upload. The nickname and member id go in a
 * form-data part built by RequestParamsBuilder, and an optional icon file goes in an image part.
 * The client's result then passes through ApiService's shared transformer.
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

public class ChatDescriptionModel2 extends BaseModel {

    public Flowable<Optional<Object>> createChatMember(String name, String id, File icon) {
        RequestBody data = RequestBody.create(MediaType.parse("multipart/form-data"), new RequestParamsBuilder(app)
                .put("nick", name).put("member_id", id).build());
        // A null icon leaves the image part null rather than failing, so the call can go out
        // without a picture.
        MultipartBody.Part image = Optional.ofNullable(icon).map(file -> MultipartBody.Part.createFormData("icon", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))).orElse(null);
        return apiService.getClient().createChatMember(data, image).compose(ApiService.transformer());
    }

}
