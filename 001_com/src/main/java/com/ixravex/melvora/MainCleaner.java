package com.ixravex.melvora;

import android.view.View;

import com.ixravex.melvora.util.ViewUtil;

/** Frees the given views when the main screen closes. */
public class MainCleaner {
    private final View[] views;

    public MainCleaner(View... views) {
        this.views = views;
    }

    public void release() {
        for (View view : views) ViewUtil.recycle(view);
    }
}
