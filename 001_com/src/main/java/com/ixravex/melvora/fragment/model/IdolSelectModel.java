/*
 * Wraps three idol-group API calls: a paged list, a paged keyword search, and the members of one
 * idol. Each call builds a JSON parameter string with RequestParamsBuilder and passes the client's
 * Flowable through ApiService's shared transformer.
 */
package com.ixravex.melvora.fragment.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.model.BaseModel;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.response.IdolResponse;
import com.ixravex.melvora.model.response.ListResponse;

import io.reactivex.Flowable;

import java.util.List;

public class IdolSelectModel extends BaseModel {

    public Flowable<Optional<ListResponse<IdolResponse>>> idolGroups(int page) {
        String json = new RequestParamsBuilder(app).put("page", page).build();
        return apiService.getClient().idolGroups(json).compose(ApiService.transformer());
    }

    public Flowable<Optional<ListResponse<IdolResponse>>> searchIdolGroups(int page, String word) {
        String json = new RequestParamsBuilder(app).put("page", page).put("word", word).build();
        // Search uses the same idolGroups endpoint as the plain list. Only the extra word
        // parameter tells the two requests apart.
        return apiService.getClient().idolGroups(json).compose(ApiService.transformer());
    }

    public Flowable<Optional<List<IdolMember>>> idolGroup(String idolId) {
        String json = new RequestParamsBuilder(app).put("idol_id", idolId).build();
        return apiService.getClient().idolGroup(json).compose(ApiService.transformer());
    }

}
