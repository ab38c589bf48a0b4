// Stand-in for a partly de-obfuscated build of Universal Image Loader (com.d.a = com.nostra13.universalimageloader)
// as the older message views name it: b.a.ImageSize is core.assist.ImageSize.
package com.d.a.b.a;

public class ImageSize extends com.nostra13.universalimageloader.core.assist.ImageSize {

    public ImageSize(int width, int height) {
        super(width, height);
    }
}
