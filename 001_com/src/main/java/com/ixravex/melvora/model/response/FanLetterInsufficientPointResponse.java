/*
 * JSON response body with a list of charge items and a list of offerwall free apps, with unknown
 * keys ignored. A list stays null when its key is missing from the JSON.
 */
package com.ixravex.melvora.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixravex.melvora.model.fanletter.FanLetterChargeItem;
import com.ixravex.melvora.model.fanletter.FanLetterFreeApp;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterInsufficientPointResponse {
    private List<FanLetterChargeItem> charge;
    private List<FanLetterFreeApp> offerwall;

    public List<FanLetterChargeItem> getCharge() {
        return charge;
    }

    public void setCharge(List<FanLetterChargeItem> charge) {
        this.charge = charge;
    }

    public List<FanLetterFreeApp> getOfferwall() {
        return offerwall;
    }

    public void setOfferwall(List<FanLetterFreeApp> offerwall) {
        this.offerwall = offerwall;
    }
}
