package com.ixravex.melvora;

import com.ixravex.melvora.util.MessageHelper;

/** HiddenActivity: sends the due messages of the user's own to the server. */
class SendCustomMessageClickListener extends HiddenActionListener {

    SendCustomMessageClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        MessageHelper.getInstance(activity.getApplicationContext()).sendCustomMessage();
    }
}
