package com.ixravex.melvora.activity.adapter.a;

import androidx.fragment.app.FragmentManager;

import com.ixravex.melvora.activity.adapter.MainAdapter;
import com.ixravex.melvora.model.MainBanner;

import java.util.List;

/**
 * The banners of the older main screen. They go to the header of the main list, whose pager
 * flips the pages while it is attached; between stop and start new banners are kept and shown on
 * start.
 */
public class BannerFragmentAdapter {

    private MainAdapter mainAdapter;
    private FragmentManager fragmentManager;
    private List<MainBanner> banners;
    private boolean started = true;

    public void setMainAdapter(MainAdapter mainAdapter) {
        this.mainAdapter = mainAdapter;
    }

    public void setBanners(FragmentManager fragmentManager, List<MainBanner> banners) {
        this.fragmentManager = fragmentManager;
        this.banners = banners;
        bind();
    }

    public void start() {
        started = true;
        bind();
    }

    public void stop() {
        started = false;
    }

    private void bind() {
        if (started && mainAdapter != null && banners != null) {
            mainAdapter.setFragmentManager(fragmentManager);
            mainAdapter.setBanners(banners);
            mainAdapter.notifyItemChanged(0);
        }
    }
}
