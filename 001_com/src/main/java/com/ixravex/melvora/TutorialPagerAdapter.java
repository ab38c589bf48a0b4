package com.ixravex.melvora;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixravex.melvora.fragment.TutorialFragment;

/**
 * The three tutorial pages. getItem returns the same page object each time, so the activity can
 * ask the shown page about the back key.
 */
public class TutorialPagerAdapter extends FragmentPagerAdapter {

    private final TutorialFragment[] pages = {
            TutorialFragment.newInstance(0), TutorialFragment.newInstance(1), TutorialFragment.newInstance(2)};

    public TutorialPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
