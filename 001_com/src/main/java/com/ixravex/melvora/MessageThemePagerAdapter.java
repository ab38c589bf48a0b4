package com.ixravex.melvora;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixravex.melvora.fragment.TalkMessageFragment;

/**
 * One page for each message theme of MessageThemeActivity2. getItem returns the same page object
 * each time, so the activity can ask the shown page.
 */
public class MessageThemePagerAdapter extends FragmentPagerAdapter {

    private final TalkMessageFragment[] pages = new TalkMessageFragment[MessageThemeActivity2.shareIcons.length];

    public MessageThemePagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        for (int i = 0; i < pages.length; i++) {
            pages[i] = TalkMessageFragment.newInstance(i);
        }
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
