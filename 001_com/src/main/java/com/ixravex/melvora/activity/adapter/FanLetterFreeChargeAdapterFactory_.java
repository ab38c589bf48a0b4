/*
 * A holder that cannot be instantiated. Its getInstance_ builds a new FanLetterFreeAdapter on each
 * call and ignores the context.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public final class FanLetterFreeChargeAdapterFactory_ {

    private FanLetterFreeChargeAdapterFactory_() {
    }

    public static FanLetterFreeAdapter getInstance_(Context context) {
        return new FanLetterFreeAdapter();
    }
}
