// Stand-in for an obfuscated build of Universal Image Loader (com.d.a = com.nostra13.universalimageloader) as the
// older E2 classes name it: a.a.a.b is cache.disc.impl.LimitedAgeDiskCache.
package com.d.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;

import java.io.File;

public class b extends LimitedAgeDiskCache {

    public b(File cacheDir, long maxAgeSeconds) {
        super(cacheDir, maxAgeSeconds);
    }
}
