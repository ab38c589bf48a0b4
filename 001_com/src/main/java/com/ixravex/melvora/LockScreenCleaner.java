package com.ixravex.melvora;

import android.view.View;

/** Frees the given views when the older lock screen closes, as MainCleaner does for the main screen. */
public class LockScreenCleaner extends MainCleaner {

    public LockScreenCleaner(View... views) {
        super(views);
    }
}
