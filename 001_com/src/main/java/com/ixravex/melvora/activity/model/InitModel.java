/*
 * Makes two server calls, auth with an RSA public key string and serverSpec with no arguments.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.model.response.AuthResponse;
import com.ixravex.melvora.model.response.ServerSpecResponse;

import io.reactivex.Flowable;

public class InitModel extends BaseModel {

    public Flowable<Optional<AuthResponse>> auth(final String rsaPublicKey) {
        // Both calls go through the client from getOptClient, not getClient, and both pass through
        // ApiService's shared transformer.
        return apiService.getOptClient().auth(rsaPublicKey).compose(ApiService.transformer());
    }

    public Flowable<Optional<ServerSpecResponse>> serverSpec() {
        return apiService.getOptClient().serverSpec().compose(ApiService.transformer());
    }

}
