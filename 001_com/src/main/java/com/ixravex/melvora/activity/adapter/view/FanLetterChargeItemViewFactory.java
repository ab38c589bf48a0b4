/*
 * Builds one charge row from its layout. The cast requires the layout's root to be a
 * FanLetterChargeItemView.
 */
package com.ixravex.melvora.activity.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.ixravex.melvora.R;

/**
 * Inflates one fan letter charge row.
 */
public class FanLetterChargeItemViewFactory {

    public static FanLetterChargeItemView build(Context context) {
        // With a null parent, the root's layout_ attributes are not applied; the caller's
        // container decides the row's size.
        return (FanLetterChargeItemView) LayoutInflater.from(context).inflate(R.layout.fanletter_charge_item, null);
    }
}
