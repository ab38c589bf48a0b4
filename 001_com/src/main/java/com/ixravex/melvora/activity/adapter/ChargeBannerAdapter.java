/*
 * Feeds a view pager one banner fragment per ChargeBanner, built from the list last given to
 * setBanners.
 */
package com.ixravex.melvora.activity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.annimon.stream.Optional;
import com.ixravex.melvora.fragment.ChargeBannerFragment_;
import com.ixravex.melvora.model.charge.ChargeBanner;

import java.util.List;

public class ChargeBannerAdapter extends FragmentStatePagerAdapter {

    private List<ChargeBanner> banners;

    public ChargeBannerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Only swaps the list; the pager shows the new banners once notifyDataSetChanged is called.
     */
    public void setBanners(List<ChargeBanner> banners) {
        this.banners = banners;
    }

    @Override
    public Fragment getItem(int position) {
        return ChargeBannerFragment_.builder()
                .banner(banners.get(position))
                .build();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager does not ask getItem for a page before
        // banners are set.
        return Optional.ofNullable(banners)
                .map(List::size)
                .orElse(0);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every fragment as gone makes the pager rebuild all pages on each data change,
        // so a new banner list never leaves old fragments on screen.
        return POSITION_NONE;
    }
}
