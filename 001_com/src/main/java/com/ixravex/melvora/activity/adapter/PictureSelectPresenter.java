package com.ixravex.melvora.activity.adapter;

import android.content.Context;

/**
 * Makes the picture list of the older lock-screen picture screen.
 */
public class PictureSelectPresenter {

    public static PictureSelectAdapter2 create(Context context) {
        return new PictureSelectAdapter2();
    }
}
