package com.ixravex.melvora;

import com.ixravex.melvora.util.AppPreferences;

/** HiddenActivity: forgets the idol kept for the older screens (see IdolUtil). */
class ClearIdolCacheClickListener extends HiddenActionListener {

    ClearIdolCacheClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        AppPreferences.putString(activity.getApplicationContext(), "idolId", "");
        AppPreferences.putString(activity.getApplicationContext(), "wordBalloonName", "");
    }
}
