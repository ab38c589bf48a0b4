// Stand-in for an obfuscated build of Universal Image Loader (com.c.a = com.nostra13.universalimageloader) as the
// older classes name it: c.b is core.display.FadeInBitmapDisplayer.
package com.c.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b extends FadeInBitmapDisplayer {

    public b(int durationMillis) {
        super(durationMillis);
    }
}
