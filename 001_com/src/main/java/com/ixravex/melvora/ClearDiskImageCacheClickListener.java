/*
 * Hidden-menu action that empties Universal Image Loader's disk cache through its singleton
 * instance; the memory cache is left as it is.
 */
package com.ixravex.melvora;

import com.nostra13.universalimageloader.core.ImageLoader;

/** HiddenActivity: empties the image loader's disk cache. */
class ClearDiskImageCacheClickListener extends HiddenActionListener {

    ClearDiskImageCacheClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        ImageLoader.getInstance().clearDiskCache();
    }
}
