/*
 * Shop list row that shows a ShopItem's name, description, point value and image.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.model.ShopItem;

public class ItemShopView extends RelativeLayout {

    public ItemShopView(Context context) {
        super(context);
    }

    /**
     * Assigned by ItemShopView_ after inflation, and bind depends on them, so instances should
     * come from ItemShopView_.build.
     */
    TextView title, des, point;

    SimpleDraweeView icon;

    public void bind(ShopItem item) {
        title.setText(item.getName());
        des.setText(item.getDescription());
        point.setText(item.getPoint());
        icon.setImageURI(item.getImage());
    }
}
