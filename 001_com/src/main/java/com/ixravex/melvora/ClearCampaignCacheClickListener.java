/*
 * Hidden-menu action that opens the default Realm, deletes every LockerCampaign and
 * LockerCampaignContent row in a single transaction, and closes the instance.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.model.locker.LockerCampaign;
import com.ixravex.melvora.model.locker.LockerCampaignContent;

import io.realm.Realm;

/** HiddenActivity: forgets the stored lock-screen campaigns (the next update fetches them again). */
class ClearCampaignCacheClickListener extends HiddenActionListener {

    ClearCampaignCacheClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Both deletions run in one transaction, so both tables are emptied together, or
            // neither is if the transaction fails.
            realm.executeTransaction(r -> {
                r.delete(LockerCampaign.class);
                r.delete(LockerCampaignContent.class);
            });
        } finally {
            // Closing in finally releases the Realm instance even when the transaction throws.
            realm.close();
        }
    }
}
