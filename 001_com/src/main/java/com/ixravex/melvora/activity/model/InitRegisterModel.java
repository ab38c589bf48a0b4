/*
 * Sends a sign-up request with a nickname, email, password and password confirmation, and returns
 * the reply as a Flowable of an Optional.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;

import io.reactivex.Flowable;

public class InitRegisterModel extends BaseModel {

    public Flowable<Optional<Object>> signup(final String nickname,
                                             final String email,
                                             final String password,
                                             final String passwordConfirm) {
        // The password and its confirmation go as separate password1 and password2 fields. This
        // method does not compare them before sending, and it sends email before nickname whatever
        // the parameter order.
        final String param = new RequestParamsBuilder(app)
                .put("email", email)
                .put("nickname", nickname)
                .put("password1", password)
                .put("password2", passwordConfirm)
                .build();
        return apiService.getClient().signup(param).compose(ApiService.transformer());
    }
}
