package com.ixravex.melvora.db;

import android.content.Context;

/**
 * The notice messages of the older lock screen.
 */
public class NoticeMessageDb extends MessageDb {

    public NoticeMessageDb(Context context) {
        super(context, "notice_message.db");
    }
}
