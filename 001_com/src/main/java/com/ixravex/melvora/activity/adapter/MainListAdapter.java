package com.ixravex.melvora.activity.adapter;

import android.content.Context;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.activity.adapter.a.BannerFragmentAdapter;

/**
 * The older main screen's list: the current main adapter (banner header and item grid), with the
 * banners handed in through a BannerFragmentAdapter.
 */
public class MainListAdapter extends MainAdapter {

    public static MainListAdapter getInstance(Context context) {
        MainListAdapter adapter = new MainListAdapter();
        adapter.app = BaseApp_.getInstance();
        return adapter;
    }

    public void setBannerAdapter(BannerFragmentAdapter bannerAdapter) {
        bannerAdapter.setMainAdapter(this);
    }
}
