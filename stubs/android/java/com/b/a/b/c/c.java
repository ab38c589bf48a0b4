// Stand-in for an obfuscated build of Universal Image Loader (com.b.a = com.nostra13.universalimageloader) as the
// older classes name it: c.c is core.display.RoundedBitmapDisplayer.
package com.b.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c extends RoundedBitmapDisplayer {

    public c(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
