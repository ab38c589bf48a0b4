/*
 * Shows one free-charge offer. bind copies the item's image URI, title, description and point text
 * into the child views. Those views are assigned only by ChargeFreeItemView_ after inflation, so
 * calling bind on an instance built any other way hits null fields.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.model.charge.ChargeFreeItem;

public class ChargeFreeItemView extends ConstraintLayout {

    TextView title;

    TextView des;

    TextView point;

    TextView addPoint;

    SimpleDraweeView icon;

    public ChargeFreeItemView(Context context) {
        super(context);
    }

    public void bind(ChargeFreeItem item) {
        icon.setImageURI(item.getImage());
        title.setText(item.getTitle());
        des.setText(item.getDescription());
        point.setText(item.getPoint());
        // TextUtils.isEmpty is true for both null and "", so either value hides addPoint.
        // Visibility is set in both branches, so a reused row never keeps the previous item's
        // visibility.
        if (TextUtils.isEmpty(item.getAddPoint())) {
            addPoint.setVisibility(GONE);
        } else {
            addPoint.setVisibility(VISIBLE);
            addPoint.setText(item.getAddPoint());
        }
    }
}
