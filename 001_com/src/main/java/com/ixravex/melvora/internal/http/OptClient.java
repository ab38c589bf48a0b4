/*
 * Declares the three endpoints of the separate server that ApiService.getOptClient() targets:
 * authentication with a key sent in the rsa field, error-log upload, and a server specification
 * lookup.
 */
package com.ixravex.melvora.internal.http;

import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.model.response.AuthResponse;
import com.ixravex.melvora.model.response.ServerSpecResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OptClient {

    String VERSION = "/v1";

    @FormUrlEncoded
    @POST("/v1/auth")
    Flowable<ApiResponse<AuthResponse>> auth(@Field("rsa") String key);

    @FormUrlEncoded
    @POST("/v1/errorlog")
    Flowable<ApiResponse<Object>> errorLog(@Field("error_log") String error_log);

    @POST("/v1/get_server")
    Flowable<ApiResponse<ServerSpecResponse>> serverSpec();
}
