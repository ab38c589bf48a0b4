package com.ixravex.melvora.activity.adapter;

import android.view.View;

/**
 * The button select list of the older lock-screen button screen.
 */
public class ButtonSelectAdapter2 extends ButtonSelectAdapter {

    public void addHeader(View headerView) {
        setHeaderView(headerView);
    }
}
