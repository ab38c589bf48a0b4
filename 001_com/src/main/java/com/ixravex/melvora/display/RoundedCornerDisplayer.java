package com.ixravex.melvora.display;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shows a loaded image with its corners rounded to the given radius in pixels.
 */
public class RoundedCornerDisplayer extends RoundedBitmapDisplayer {

    public RoundedCornerDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
