/*
 * Creates a new BannerFragmentAdapter with no main adapter or banners; the context is not used.
 */
package com.ixravex.melvora.activity.adapter.a;

import android.content.Context;

public class BannerFragmentFactory {

    public static BannerFragmentAdapter create(Context context) {
        return new BannerFragmentAdapter();
    }
}
