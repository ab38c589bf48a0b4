package com.ixravex.melvora.manager;

import android.content.Context;

/**
 * Holds the application context for image loading. The loader itself is configured by Melvora.
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager instance = new ImageLoaderManager();

    private Context context;

    public static ImageLoaderManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }
}
