package com.ixravex.melvora;

import android.view.View;

import com.ixravex.melvora.util.ViewUtil;

/** Frees the given views when the older lock screen closes. */
public class LockScreenCleaner {
    private final View[] views;

    public LockScreenCleaner(View... views) {
        this.views = views;
    }

    public void release() {
        for (View view : views) ViewUtil.recycle(view);
    }
}
