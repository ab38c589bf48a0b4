// Stand-in for the older screens' obfuscated Glide 3 Transformation (com.bumptech.glide.load.g):
// a served Glide 4.12 BitmapTransformation; the Context argument of Glide 3 is kept and unused.
package com.bumptech.glide.load;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public abstract class g extends BitmapTransformation {

    protected g(Context context) {
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
