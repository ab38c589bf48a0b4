/*
 * Binds one main-menu grid cell: it sets the name, pads the cell according to its position and
 * picks a background and icon from the item type. The item, icon and name fields must be assigned
 * from the layout before bind is called.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.MainItem;
import com.ixravex.melvora.util.DisplayUtil;

public class MainItemView extends ConstraintLayout {

    View itemLayout;

    SimpleDraweeView icon;

    TextView name;

    public MainItemView(Context context) {
        super(context);
    }

    /**
     * Positions 0 to 2 get 16 dp top padding and the rest get none. Odd positions get 16 dp at the
     * start and 6 dp at the end, and even positions the reverse. For example, position 1 gets top
     * 16, start 16, end 6, and position 4 gets top 0, start 6, end 16; the bottom is 12 dp in each
     * case.
     */
    public void bind(MainItem item, int position) {
        this.name.setText(item.getName());
        int paddingTop = DisplayUtil.dpToPx(getResources(), position <= 2 ? 16 : 0);
        int paddingBottom = DisplayUtil.dpToPx(getResources(), 12);
        int paddingStart = DisplayUtil.dpToPx(getResources(), position % 2 == 1 ? 16 : 6);
        int paddingEnd = DisplayUtil.dpToPx(getResources(), position % 2 == 1 ? 6 : 16);
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        // Types without a case here, such as 3 or 7, leave the background and icon as they were,
        // so a reused view keeps its earlier look.
        switch (item.getItemType()) {
            case 1:
                itemLayout.setBackgroundResource(R.drawable.main_item_lockscreen_bg);
                icon.setActualImageResource(R.drawable.icon_main_lock);
                break;
            case 2:
                itemLayout.setBackgroundResource(R.drawable.main_item_talk_bg);
                icon.setActualImageResource(R.drawable.icon_main_talk);
                break;
            case 5:
                itemLayout.setBackgroundResource(R.drawable.main_item_shop_bg);
                icon.setActualImageResource(R.drawable.icon_main_itemshop);
                break;
            case 6:
                itemLayout.setBackgroundResource(R.drawable.main_item_charge_bg);
                icon.setActualImageResource(R.drawable.icon_main_charge);
                break;
            case 4:
                itemLayout.setBackgroundResource(R.drawable.main_item_config_bg);
                icon.setActualImageResource(R.drawable.icon_main_settings);
                break;
            case 0:
                // plain item shows the icon loaded from its URI
                itemLayout.setBackgroundResource(R.drawable.main_item_none_bg);
                icon.setImageURI(item.getIcon());
                break;
            case 8:
                itemLayout.setBackgroundResource(R.drawable.main_item_chat_bg);
                icon.setActualImageResource(R.drawable.icon_main_chat);
                break;
        }
    }
}
