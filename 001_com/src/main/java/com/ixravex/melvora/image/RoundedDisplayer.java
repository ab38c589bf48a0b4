package com.ixravex.melvora.image;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shows a loaded image with its corners rounded to the given radius in pixels.
 */
public class RoundedDisplayer extends RoundedBitmapDisplayer {

    public RoundedDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
