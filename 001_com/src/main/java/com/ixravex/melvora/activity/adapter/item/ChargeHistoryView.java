/*
 * Shows one charge history row. bind copies the date, type label, point label, point colour and
 * label into views that ChargeHistoryView_ assigns after inflation.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixravex.melvora.model.charge.ChargeHistory;

public class ChargeHistoryView extends ConstraintLayout {

    TextView date;

    TextView type;

    TextView point;

    TextView title;

    public ChargeHistoryView(Context context) {
        super(context);
    }

    public void bind(ChargeHistory item) {
        date.setText(item.getDate());
        type.setText(item.getLabelType());
        point.setText(item.getPointLabel());
        // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse, so getColor must return a valid
        // colour.
        point.setTextColor(Color.parseColor(item.getColor()));
        title.setText(item.getLabel());
    }
}
