package com.ixravex.melvora;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ixravex.melvora.fragment.TalkMessageFragment;

/**
 * One page for each message theme of MessageThemeActivity2. The array keeps the page object the
 * fragment manager actually shows, so the activity can ask the shown page.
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
    public Object instantiateItem(ViewGroup container, int position) {
        TalkMessageFragment page = (TalkMessageFragment) super.instantiateItem(container, position);
        pages[position] = page;
        return page;
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
