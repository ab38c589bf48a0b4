// Stand-in for the older screens' obfuscated Glide 3 RequestListener (com.bumptech.glide.g.f):
// a(exception, ...) is onException, a(resource, ...) is onResourceReady; i_2.Request hands the served
// Glide 4.12 listener calls on to it.
package com.bumptech.glide.g;

import com.bumptech.glide.g.b.j;

public interface f<T, R> {

    boolean a(Exception e, T model, j<R> target, boolean isFirstResource);

    boolean a(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
