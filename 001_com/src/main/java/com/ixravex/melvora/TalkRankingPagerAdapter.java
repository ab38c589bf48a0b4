/*
 * Two pages, each a TalkRankingFragment created anew in getItem with a different name string.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixravex.melvora.fragment.TalkRankingFragment;

/**
 * The group ranking and the member ranking of TalkRankingActivity.
 */
public class TalkRankingPagerAdapter extends FragmentPagerAdapter {

    public TalkRankingPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // getCount limits positions to 0 and 1: 0 gets "getGroupRanking", and 1 (or any other)
        // gets "getMemberRanking".
        return TalkRankingFragment.newInstance(position == 0 ? "getGroupRanking" : "getMemberRanking");
    }

    @Override
    public int getCount() {
        return 2;
    }
}
