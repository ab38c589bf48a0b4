// Stand-in for an obfuscated build of Universal Image Loader (com.c.a = com.nostra13.universalimageloader) as the
// older classes name it: b.a.f is core.assist.ImageSize.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class f extends ImageSize {

    public f(int width, int height) {
        super(width, height);
    }
}
