// Stand-in for an obfuscated build of Universal Image Loader (com.b.a = com.nostra13.universalimageloader) as the
// older classes name it: b.f_2 is core.DisplayImageOptions.Builder.
// The real Builder with the obfuscated names: b(boolean) cacheInMemory, c(boolean) cacheOnDisk,
// a(int) showImageOnLoading, b(int) showImageForEmptyUri, c(int) showImageOnFail, a(displayer), a() build.
package com.b.a.b;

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

    public f_2 a(int resId) {
        showImageOnLoading(resId);
        return this;
    }

    public f_2 b(int resId) {
        showImageForEmptyUri(resId);
        return this;
    }

    public f_2 c(int resId) {
        showImageOnFail(resId);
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
