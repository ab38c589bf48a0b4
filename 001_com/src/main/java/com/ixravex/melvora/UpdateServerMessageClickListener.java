/*
 * A HiddenActivity action: run calls MessageLanguageUtil.updateMessages with the application
 * context, true and null, so the call is not tied to this activity.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.util.MessageLanguageUtil;

/** HiddenActivity: fetches the lock-screen messages from the server. */
class UpdateServerMessageClickListener extends HiddenActionListener {

    UpdateServerMessageClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        MessageLanguageUtil.updateMessages(activity.getApplicationContext(), true, null);
    }
}
