/*
 * Keeps one ReceiptStore_ for the process, created on the first getInstance_ call. The context
 * passed in is not used.
 */
package com.ixravex.melvora.util;

import android.content.Context;

public final class ReceiptStore_
    extends ReceiptStore
{

    private static ReceiptStore_ instance_;

    private ReceiptStore_() {
    }

    public static synchronized ReceiptStore_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new ReceiptStore_();
        }
        return instance_;
    }
}
