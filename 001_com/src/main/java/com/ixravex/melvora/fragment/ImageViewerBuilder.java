/*
 * Stores the image address under ImageViewerFragment.URL_ARG and attaches the Bundle in build; the
 * dialog passes that string straight to Glide and closes on a tap.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;

/**
 * Builds an ImageViewerFragment for one image address.
 */
public class ImageViewerBuilder {

    private final Bundle args = new Bundle();

    public static ImageViewerBuilder builder() {
        return new ImageViewerBuilder();
    }

    public ImageViewerBuilder url(String url) {
        args.putString(ImageViewerFragment.URL_ARG, url);
        return this;
    }

    public ImageViewerFragment build() {
        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
