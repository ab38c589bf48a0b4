/*
 * Holds no list. getInstance returns a new PictureSelectAdapter on each call and ignores the
 * context.
 */
package com.ixravex.melvora.activity.adapter;

import android.content.Context;

public class PictureListAdapter {

    public static PictureSelectAdapter getInstance(Context context) {
        return new PictureSelectAdapter();
    }
}
