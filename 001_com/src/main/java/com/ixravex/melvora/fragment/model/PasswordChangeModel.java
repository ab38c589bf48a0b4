/*
 * Sends an email and two password values through the API client's forgot call and returns the
 * server's reply as a Flowable of ApiResponse.
 */
package com.ixravex.melvora.fragment.model;

import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.response.ApiResponse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasswordChangeModel extends BaseModel {

    /**
     * RequestParamsBuilder packs the three values into one string. Each reply is passed to
     * ApiService.doOnNext. The call runs on the io scheduler and delivers results on the Android
     * main thread. Unlike the ranking models, this method uses no transformer, so callers receive
     * the raw ApiResponse.
     */
    public Flowable<ApiResponse<Object>> forgot(String email, String password1, String password2) {
        String params = new RequestParamsBuilder(app)
                .put("email", email)
                .put("password1", password1)
                .put("password2", password2)
                .build();

        return apiService.getClient().forgot(params)
                .doOnNext(ApiService::doOnNext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
