/*
 * Fetches the TaskKiller list from the API client without sending any parameters. The call is
 * passed through ApiService.transformer, so callers get a Flowable of an Optional list.
 */
package com.ixravex.melvora.fragment.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.model.TaskKiller;

import io.reactivex.Flowable;

import java.util.List;

public class WhiteListDescriptionModel extends BaseModel {

    public Flowable<Optional<List<TaskKiller>>> taskKillers() {
        return apiService.getClient().taskKillers()
                .compose(ApiService.transformer());
    }
}
