package com.ixravex.melvora.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.annimon.stream.Optional;
import com.ixravex.melvora.fragment.MainBannerAdFragment;
import com.ixravex.melvora.fragment.MainBannerAdFragment_;
import com.ixravex.melvora.fragment.MainBannerFragment_;
import com.ixravex.melvora.model.MainBanner;

import java.util.List;

/**
 * Banner pager. An ad banner removes itself from the list when it fails to show.
 */
public class MainBannerAdapter extends FragmentPagerAdapter {

    private List<MainBanner> banners;

    public MainBannerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setBanners(List<MainBanner> banners) {
        this.banners = banners;
    }

    @Override
    public Fragment getItem(int position) {
        MainBanner banner = banners.get(position);
        if (banner.isAd()) {
            MainBannerAdFragment adFragment = MainBannerAdFragment_.builder().build();

            // If an ad fails to show up, this banner is automatically removed from the banner list
            adFragment.setFailListener(() -> {
                for (int i = 0; i < banners.size(); i++) {
                    if (banners.get(i) == banner) {
                        banners.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();
            });

            return adFragment;
        } else {
            return MainBannerFragment_.builder().mainBanner(banner).build();
        }
    }

    @Override
    public long getItemId(int position) {
        // Each header bind makes a new adapter on the same list; its own pages (and their fail
        // listeners) are built by it, not taken over from the replaced adapter.
        return ((long) System.identityHashCode(this) << 32)
                | (System.identityHashCode(banners.get(position)) & 0xffffffffL);
    }

    @Override
    public int getCount() {
        // A null banner list gives an empty pager.
        return Optional.ofNullable(banners).map(List::size).orElse(0);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed on notifyDataSetChanged, so the pager places its pages
        // again after a banner is removed.
        return POSITION_NONE;
    }
}
