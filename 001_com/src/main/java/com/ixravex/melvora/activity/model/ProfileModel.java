/*
 * Wraps the profile calls to the server: reading a config map, resetting the background or icon,
 * editing profile fields with optional image uploads, and logging out. Each change helper funnels
 * into editProfile. editProfile always sends the idol, member and gender values stored in
 * preferences, plus whichever nickname and files it is given.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileModel extends BaseModel {

    public Flowable<Optional<HashMap<String, String>>> user() {
        return apiService.getClient().config()
                .compose(ApiService.transformer());
    }

    public Flowable<Optional<Object>> resetBackground() {
        return apiService.getClient().resetBackground()
                .compose(ApiService.transformer());
    }

    public Flowable<Optional<Object>> resetIcon() {
        return apiService.getClient().resetIcon()
                .compose(ApiService.transformer());
    }

    /**
     * changeBackground and changeIcon fill one file slot and leave the nickname and the other file
     * null.
     */
    public Flowable<Optional<Object>> changeBackground(File file) {
        return editProfile(null, file, null);
    }

    public Flowable<Optional<Object>> changeIcon(File file) {
        return editProfile(null, null, file);
    }

    public Flowable<Optional<Object>> changeNickname(String nickname) {
        return editProfile(nickname, null, null);
    }

    /**
     * These two calls pass no new values. The gender and idol sent are whatever editProfile reads
     * from preferences at that moment, so those preferences have to hold the new values before the
     * call.
     */
    public Flowable<Optional<Object>> changeGender() {
        return editProfile(null, null, null);
    }

    public Flowable<Optional<Object>> changeIdol() {
        return editProfile(null, null, null);
    }

    public Flowable<Optional<Object>> editProfile(String nickname, File background, File icon) {
        // The text fields are encoded into one params string by RequestParamsBuilder, and that
        // string is sent as a single multipart/form-data body. The nickname is handed to put as it
        // is, even when null.
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                new RequestParamsBuilder(app)
                        .put("idol_id", prefUtil.getString("idolId"))
                        .put("member_id", prefUtil.getString("memberId"))
                        .put("gender", prefUtil.getString("customMessageGender"))
                        .put("nickname", nickname)
                        .build());
        MultipartBody.Part bodyBackground = Optional.ofNullable(background)
                .map(it -> MultipartBody.Part.createFormData("background", it.getName(), RequestBody.create(MediaType.parse("image/*"), it)))
                .orElse(null);
        MultipartBody.Part bodyIcon = Optional.ofNullable(icon)
                .map(it -> MultipartBody.Part.createFormData("icon", it.getName(), RequestBody.create(MediaType.parse("image/*"), it)))
                .orElse(null);
        return apiService.getClient().editProfile(requestBody, bodyBackground, bodyIcon)
                .compose(ApiService.transformer());
    }

    public Flowable<Optional<Object>> logout() {
        return apiService.getClient().logout()
                .compose(ApiService.transformer());
    }
}
