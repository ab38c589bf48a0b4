// Stand-in for the older screens' obfuscated Glide 3 Target (com.bumptech.glide.g.b.j): the served
// Glide 4.12 Target.
package com.bumptech.glide.g.b;

import com.bumptech.glide.request.target.Target;

public interface j<R> extends Target<R> {
}
