package com.ixravex.melvora;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Gives MainActivity's main menu view its touches back when the side menu closes.
 */
class MenuCloseListener implements SlidingMenu.OnCloseListener {
    private final MainActivity activity;

    MenuCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.menuView.setEnabled(true);
    }
}
