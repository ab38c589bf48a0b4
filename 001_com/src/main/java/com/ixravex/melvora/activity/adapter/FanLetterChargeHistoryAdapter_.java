/*
 * Adds only a private constructor and a static getInstance_ to HistoryAdapter. Each call builds a
 * new instance and ignores the context.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public final class FanLetterChargeHistoryAdapter_
    extends HistoryAdapter
{

    private FanLetterChargeHistoryAdapter_() {
    }

    public static FanLetterChargeHistoryAdapter_ getInstance_(Context context) {
        return new FanLetterChargeHistoryAdapter_();
    }
}
