/*
 * Holds only static members. getInstance returns a new IdolSelectAdapter on each call and ignores
 * the context.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public final class IdolSelectAdapterFactory {

    private IdolSelectAdapterFactory() {
    }

    public static IdolSelectAdapter getInstance(Context context) {
        return new IdolSelectAdapter();
    }
}
