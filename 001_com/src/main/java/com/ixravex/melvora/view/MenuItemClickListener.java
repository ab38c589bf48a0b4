package com.ixravex.melvora.view;

import android.view.View;

/**
 * A tap on an ActionMenuView item tells the menu's listener the item's id (1 for the first item).
 */
class MenuItemClickListener implements View.OnClickListener {

    private final ActionMenuView menu;

    MenuItemClickListener(ActionMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        if (menu.menuListener != null) {
            menu.menuListener.onMenuSelected(view.getId());
        }
    }
}
