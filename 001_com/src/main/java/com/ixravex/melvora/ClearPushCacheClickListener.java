/*
 * Hidden-menu action that clears the received push messages in two stores. The "notificationList"
 * preference is reset to an empty JSON array, and every PushData row is deleted from the default
 * Realm in one transaction.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.model.PushData;
import com.ixravex.melvora.util.AppPreferences;

import io.realm.Realm;

/** HiddenActivity: forgets the received push messages. */
class ClearPushCacheClickListener extends HiddenActionListener {

    ClearPushCacheClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        // Writing "[]" keeps the stored value a parseable JSON array of zero entries.
        AppPreferences.putString(activity.getApplicationContext(), "notificationList", "[]");
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.delete(PushData.class));
        } finally {
            // The Realm instance is closed even if the delete throws.
            realm.close();
        }
    }
}
