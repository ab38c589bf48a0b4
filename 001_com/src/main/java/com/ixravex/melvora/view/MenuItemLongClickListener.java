package com.ixravex.melvora.view;

import android.view.View;

/**
 * A long press on an ActionMenuView item selects it, so that a text too long for one line scrolls
 * (marquee); the other items are unselected.
 */
class MenuItemLongClickListener implements View.OnLongClickListener {

    private final ActionMenuView menu;

    MenuItemLongClickListener(ActionMenuView menu) {
        this.menu = menu;
    }

    @Override
    public boolean onLongClick(View view) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).setSelected(false);
        }
        view.setSelected(true);
        return true;
    }
}
