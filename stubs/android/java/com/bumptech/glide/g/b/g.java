// Stand-in for the older screens' obfuscated Glide 3 SimpleTarget (com.bumptech.glide.g.b.g): a served
// Glide 4.12 CustomTarget whose loaded resource is handed to a(resource, animation).
package com.bumptech.glide.g.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.g.a.c;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class g<Z> extends CustomTarget<Z> implements j<Z> {

    public abstract void a(Z resource, c<? super Z> glideAnimation);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        a(resource, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
