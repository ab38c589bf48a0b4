package com.ixravex.melvora.activity.adapter;

import android.content.Context;

/**
 * Hands the older idol screens a fresh IdolListAdapter.
 */
public class IdolAdapterFactory {

    public static IdolListAdapter getInstance(Context context) {
        return new IdolListAdapter();
    }
}
