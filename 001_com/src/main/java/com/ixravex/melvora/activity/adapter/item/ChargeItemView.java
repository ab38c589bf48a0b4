/*
 * Shows one purchasable charge item: icon, name and price, plus an optional description. bind
 * depends on the view fields that ChargeItemView_ fills after inflating its layout.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.model.charge.ChargeItem;

public class ChargeItemView extends ConstraintLayout {

    SimpleDraweeView icon;

    TextView title;

    TextView des;

    TextView cost;

    public ChargeItemView(Context context) {
        super(context);
    }

    public void bind(ChargeItem item) {
        icon.setImageURI(item.getImage());
        title.setText(item.getName());
        cost.setText(item.getPrice());
        // A null or empty description hides des entirely rather than leaving a blank line. Setting
        // visibility in both branches resets any state left by an earlier bind of this reused
        // view.
        if (TextUtils.isEmpty(item.getDesc())) {
            des.setVisibility(GONE);
        } else {
            des.setVisibility(VISIBLE);
            des.setText(item.getDesc());
        }
    }
}
