// Stand-in for an obfuscated build of Universal Image Loader (com.d.a = com.nostra13.universalimageloader) as the
// older E2 classes name it: b.f_2 is core.DisplayImageOptions.Builder.
// It is the real Builder (so build() works too) with the obfuscated names: b cacheInMemory, c cacheOnDisk,
// d(int) delayBeforeLoading, a(boolean) resetViewBeforeLoading, d(boolean) considerExifParams, a(displayer), a() build.
package com.d.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class f_2 extends DisplayImageOptions.Builder {

    public f_2 b(boolean memory) {
        cacheInMemory(memory);
        return this;
    }

    public f_2 c(boolean disk) {
        cacheOnDisk(disk);
        return this;
    }

    public f_2 d(int delay) {
        delayBeforeLoading(delay);
        return this;
    }

    public f_2 a(boolean reset) {
        resetViewBeforeLoading(reset);
        return this;
    }

    public f_2 d(boolean exif) {
        considerExifParams(exif);
        return this;
    }

    public f_2 a(BitmapDisplayer displayer) {
        displayer(displayer);
        return this;
    }

    public d_2 a() {
        return new d_2(build());
    }
}
