/*
 * Sends a login request and returns the server's reply as a Flowable of an Optional.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;

import io.reactivex.Flowable;

public class InitLoginModel extends BaseModel {

    public Flowable<Optional<Object>> login(final String email,
                                            final String password) {
        // Email and password are packed by RequestParamsBuilder into one string, and that string
        // is the only argument the login endpoint receives.
        final String param = new RequestParamsBuilder(app)
                .put("email", email)
                .put("password", password)
                .build();

        return apiService.getClient().login(param).compose(ApiService.transformer());
    }

}
