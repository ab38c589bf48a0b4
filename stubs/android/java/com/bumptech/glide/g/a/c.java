// Stand-in for the older screens' obfuscated Glide 3 GlideAnimation (com.bumptech.glide.g.a.c): only
// named as a parameter type; the served Glide 4.12 passes its own transitions, so none is handed on.
package com.bumptech.glide.g.a;

public interface c<R> {
}
