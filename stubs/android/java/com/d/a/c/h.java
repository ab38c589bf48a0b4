// Stand-in for an obfuscated build of Universal Image Loader (com.d.a = com.nostra13.universalimageloader) as the
// older E2 classes name it: c.h is utils.StorageUtils, with getCacheDirectory named a.
package com.d.a.c;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class h {

    public static File a(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }
}
