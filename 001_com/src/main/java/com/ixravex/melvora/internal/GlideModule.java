/*
 * Empty AppGlideModule marked with Glide's annotation, so its generated API uses default settings.
 */
package com.ixravex.melvora.internal;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class GlideModule extends AppGlideModule {
}
