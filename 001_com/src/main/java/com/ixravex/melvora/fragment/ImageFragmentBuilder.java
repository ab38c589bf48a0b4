/*
 * Collects the media and source Parcelables under ImageFragment's keys and attaches that Bundle in
 * build; pass Parceler-wrapped Media, since ImageFragment reads both with Parcels.unwrap.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Builds an ImageFragment with its wrapped media and source.
 */
public class ImageFragmentBuilder {

    private final Bundle args = new Bundle();

    public static ImageFragmentBuilder builder() {
        return new ImageFragmentBuilder();
    }

    public ImageFragmentBuilder media(Parcelable media) {
        args.putParcelable(ImageFragment.MEDIA_ARG, media);
        return this;
    }

    /**
     * When set, the source is what ImageFragment shows and downloads instead of the media.
     */
    public ImageFragmentBuilder source(Parcelable source) {
        args.putParcelable(ImageFragment.SOURCE_ARG, source);
        return this;
    }

    public ImageFragment build() {
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
