package com.ixravex.melvora;

/** HiddenActivity's row for how often a lock-screen campaign shows ("campaignProbability"). */
class CampaignProbabilityListener extends HiddenPrefEditListener {

    CampaignProbabilityListener(HiddenActivity activity) {
        super(activity, "campaignProbability", true);
    }
}
