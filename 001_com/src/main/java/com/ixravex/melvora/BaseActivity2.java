package com.ixravex.melvora;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the older full-screen screens that draw their own title (no action bar).
 */
public class BaseActivity2 extends FragmentActivity {

    /**
     * The older screens load pictures with Universal Image Loader, which the older application
     * (Melvora) set up; the current application does not, so the first older screen does.
     */
    static void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImageLoader(this);
    }
}
