/*
 * Shows seven message-theme pages in a ViewPager with an icon-only TabLayout and lets the user
 * confirm a theme. setupTabs fills the pager from ThemePagerAdapter, opens the page stored under
 * messageForm in preferences and gives each tab an ImageView holding the icon at the same index in
 * tabIconIds. onPageSelected shows a confirm action item on pages other than the first. Pressing
 * it asks the current fragment, through Confirmable, whether it can confirm, and only on yes does
 * the activity return RESULT_OK and finish. toolbarIcon, tabLayout, viewPager and preferences must
 * be set before setupTabs runs.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.fragment.BetweenThemeFragment;
import com.ixravex.melvora.fragment.FacebookThemeFragment;
import com.ixravex.melvora.fragment.KakaoThemeFragment;
import com.ixravex.melvora.fragment.LineThemeFragment;
import com.ixravex.melvora.fragment.MelvoraThemeFragment;
import com.ixravex.melvora.fragment.MyPeopleThemeFragment;
import com.ixravex.melvora.fragment.WeChatThemeFragment;
import com.ixravex.melvora.internal.widget.ActionItemFactory;

public class MessageThemeActivity3 extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Tab icons by position. Its length is also the adapter's page count, so position i means the
     * same theme in the pager, the tabs and getItem.
     */
    private static final int[] tabIconIds = new int[] {
            R.drawable.icon_tapmenu_melvora,
            R.drawable.icon_tapmenu_kakao,
            R.drawable.icon_tapmenu_line,
            R.drawable.icon_tapmenu_facebook,
            R.drawable.icon_tapmenu_mypeople,
            R.drawable.icon_tapmenu_between,
            R.drawable.icon_tapmenu_wechat
    };

    PreferenceStore preferences;
    TabLayout tabLayout;
    ViewPager viewPager;

    private View confirmButton;
    private ThemePagerAdapter pagerAdapter;

    void setupTabs() {
        toolbarIcon.setVisibility(View.VISIBLE);
        setToolbarTitle(getString(R.string.message_theme));
        pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one alive, so nearby theme fragments
        // survive swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // The listener is attached before setCurrentItem, so opening on a stored page other than 0
        // also runs onPageSelected and shows the confirm button. A stored 0 triggers nothing.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(preferences.getInt("messageForm"));
        // Linking after the adapter is set creates one tab per page, and the loop below then
        // decorates those tabs.
        tabLayout.setupWithViewPager(viewPager);
        for(int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab != null) {
                ImageView tabImage = new ImageView(getApplicationContext());
                tabImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                // Padding is given in dp and converted to pixels: 2 left, 0 top, 2 right and 7
                // bottom.
                tabImage.setPadding(DisplayUtil.dpToPx(getResources(),2),
                        DisplayUtil.dpToPx(getResources(),0),
                        DisplayUtil.dpToPx(getResources(),2),
                        DisplayUtil.dpToPx(getResources(),7));
                tab.setCustomView(tabImage);
                // Loads the icon for the same index into the tab's ImageView through the i_2 call
                // chain.
                i_2.b(getApplicationContext()).i().a(Integer.valueOf(tabIconIds[i])).a(tabImage);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 drops the confirm button and any other page adds it. The button and its click
        // handler are created only the first time, so later selections reuse the same view.
        switch (position) {
            case 0:
                removeActionItem(confirmButton);
                break;
            default:
                if(confirmButton == null) {
                    confirmButton = ActionItemFactory.create(getApplicationContext(), getString(R.string.confirm));
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The check uses whichever fragment is showing at click time. A
                            // fragment that is not Confirmable, or that returns false, leaves the
                            // activity open.
                            Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
                            if(fragment instanceof Confirmable) {
                                if(((Confirmable) fragment).canConfirm()) {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }
                        }
                    });
                }
                addActionItem(confirmButton);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private static class ThemePagerAdapter extends FragmentPagerAdapter {
        /**
         * Position-to-fragment cache shared by getItem and instantiateItem and read by getFragment
         * for the confirm check.
         */
        private SparseArray<Fragment> fragments;

        public ThemePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new SparseArray<>();
        }

        public Fragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The parent may return a fragment the FragmentManager already holds without calling
            // getItem, so recording it here keeps getFragment pointing at the live instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabIconIds.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds each theme fragment only once per position. Positions outside 0 to 6 get a
            // plain empty Fragment.
            if(fragments.get(position) == null) {
                Fragment fragment;
                switch(position) {
                    case 0:
                        fragment = MelvoraThemeFragment.builder().build();
                        break;
                    case 1:
                        fragment = KakaoThemeFragment.builder().build();
                        break;
                    case 2:
                        fragment = LineThemeFragment.builder().build();
                        break;
                    case 3:
                        fragment = FacebookThemeFragment.builder().build();
                        break;
                    case 4:
                        fragment = MyPeopleThemeFragment.builder().build();
                        break;
                    case 5:
                        fragment = BetweenThemeFragment.builder().build();
                        break;
                    case 6:
                        fragment = WeChatThemeFragment.builder().build();
                        break;
                    default:
                        fragment = new Fragment();
                }
                fragments.put(position, fragment);
            }
            return fragments.get(position);
        }
    }

    /**
     * Theme fragments implement this to decide whether a confirm press may end the activity with
     * RESULT_OK.
     */
    public interface Confirmable {
        boolean canConfirm();
    }
}
