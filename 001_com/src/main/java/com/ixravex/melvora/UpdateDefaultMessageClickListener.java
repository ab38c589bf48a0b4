package com.ixravex.melvora;

import com.ixravex.melvora.util.MessageLanguageUtil;
import com.ixravex.melvora.util.PrefUtil_;

/** HiddenActivity: turns the default messages on and fetches the messages again. */
class UpdateDefaultMessageClickListener extends HiddenActionListener {

    UpdateDefaultMessageClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        PrefUtil_.getInstance_(activity.getApplicationContext()).setBoolean("defaultMessageOn", true);
        MessageLanguageUtil.refresh(activity.getApplicationContext(), true, null);
    }
}
