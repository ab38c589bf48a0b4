// Stand-in for the older screens' obfuscated Glide 3 GlideDrawable (load.resource.a.b): wraps the
// drawable that the served Glide 4.12 loaded.
package com.bumptech.glide.load.resource.a;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class b extends DrawableWrapper {

    public b(Drawable drawable) {
        super(drawable);
    }
}
