/*
 * JSON response body holding a list of store banners under the key banner. It is null when that
 * key is missing.
 */
package com.ixravex.melvora.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixravex.melvora.model.fanletter.FanLetterStoreBanner;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterStoreResponse {
    private List<FanLetterStoreBanner> banner;

    public List<FanLetterStoreBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<FanLetterStoreBanner> banner) {
        this.banner = banner;
    }
}
