package com.ixravex.melvora.internal.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Gives text a soft outline of the given colour and radius in pixels, so it stays readable on
 * an image.
 */
public class TextColorSpan extends CharacterStyle {

    private final int color;
    private final int radius;

    public TextColorSpan(int color, int radius) {
        this.color = color;
        this.radius = radius;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShadowLayer(radius, 0, 0, color);
    }
}
