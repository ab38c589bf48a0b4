/*
 * Returns a new ButtonSelectAdapter2 on every call and ignores the context argument.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public class ButtonSelectAdapterFactory2 {

    public static ButtonSelectAdapter2 getInstance(Context context) {
        return new ButtonSelectAdapter2();
    }
}
