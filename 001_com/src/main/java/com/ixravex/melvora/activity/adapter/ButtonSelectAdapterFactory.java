/*
 * Returns a new ButtonSelectAdapter on every call and does not use the context.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public class ButtonSelectAdapterFactory {

    public static ButtonSelectAdapter getInstance(Context context) {
        return new ButtonSelectAdapter();
    }
}
