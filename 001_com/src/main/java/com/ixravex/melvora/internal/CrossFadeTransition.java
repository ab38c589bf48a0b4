/*
 * Glide TransitionOptions for Drawable loads whose one setting, made in the constructor, is a
 * DrawableCrossFadeFactory with cross-fade on, so the placeholder fades out while the image fades
 * in.
 */
package com.ixravex.melvora.internal;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Cross-fade from the placeholder to the loaded image.
 */
public class CrossFadeTransition extends TransitionOptions<CrossFadeTransition, Drawable> {

    public CrossFadeTransition() {
        transition(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build());
    }
}
