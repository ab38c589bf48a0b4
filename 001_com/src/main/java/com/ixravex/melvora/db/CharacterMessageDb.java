package com.ixravex.melvora.db;

import android.content.Context;

/**
 * The character messages of the older lock screen.
 */
public class CharacterMessageDb extends MessageDb {

    public CharacterMessageDb(Context context) {
        super(context, "character_message.db");
    }
}
