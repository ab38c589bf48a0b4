package com.ixravex.melvora;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * While MainActivity's side menu is open, the main menu view stops taking touches.
 */
class MenuOpenListener implements SlidingMenu.OnOpenListener {
    private final MainActivity activity;

    MenuOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        activity.menuView.setEnabled(false);
    }
}
