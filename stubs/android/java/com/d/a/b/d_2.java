// Stand-in for an obfuscated build of Universal Image Loader (com.d.a = com.nostra13.universalimageloader) as the
// older E2 classes name it: b.d_2 is core.DisplayImageOptions.
// It carries the real options that f_2.a() built.
package com.d.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {

    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
