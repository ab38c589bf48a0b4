/*
 * Wraps two API calls for the picture download screen: a paged list of pictures for an idol and
 * member, and a download of one URL into a given file. Both go through ApiService.transformer,
 * whose download overload takes the target file.
 */
package com.ixravex.melvora.activity.model;

import com.annimon.stream.Optional;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.locker.LockerPictureDownload;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public class LockerPictureDownloadModel
        extends BaseModel {

    /**
     * The page number travels as a request parameter next to the idol and member ids.
     */
    public Flowable<Optional<List<LockerPictureDownload>>> lockerPictures(String idolId, String memberId, int page) {

        String params = new RequestParamsBuilder(app)
                .put("idol_id", idolId)
                .put("member_id", memberId)
                .put("page", page)
                .build();

        return apiService.getClient().pictures(params).compose(ApiService.transformer());
    }

    public Flowable<File> download(String url, File file) {
        return apiService.getClient().download(url).compose(ApiService.transformer(file));
    }

}
