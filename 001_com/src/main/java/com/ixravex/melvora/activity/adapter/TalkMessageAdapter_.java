package com.ixravex.melvora.activity.adapter;

import android.content.Context;

/**
 * The older talk screen's name for its message adapter: the current talk adapter.
 */
public final class TalkMessageAdapter_ {

    private TalkMessageAdapter_() {
    }

    public static TalkAdapter_ getInstance_(Context context) {
        return TalkAdapter_.getInstance_(context);
    }

}
