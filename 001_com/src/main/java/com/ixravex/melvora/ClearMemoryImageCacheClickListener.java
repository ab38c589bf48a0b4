/*
 * Hidden-menu action that empties Universal Image Loader's memory cache through its singleton
 * instance; files in the disk cache are kept.
 */
package com.ixravex.melvora;

import com.nostra13.universalimageloader.core.ImageLoader;

/** HiddenActivity: empties the image loader's memory cache. */
class ClearMemoryImageCacheClickListener extends HiddenActionListener {

    ClearMemoryImageCacheClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
