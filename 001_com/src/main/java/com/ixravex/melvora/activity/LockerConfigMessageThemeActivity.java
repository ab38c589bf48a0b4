/*
 * Pages through seven message themes, one fragment per page, each tab showing an icon from ICON,
 * starting on the page stored under messageForm. A confirm action appears on every page except the
 * first; tapping it asks the current page's fragment whether it is complete and closes with
 * RESULT_OK only if so. The adapter records every fragment it instantiates in a SparseArray so the
 * confirm handler can reach the live fragment of the current page.
 */
package com.ixravex.melvora.activity;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.BaseFragment;
import com.ixravex.melvora.fragment.MessageThemeBetweenFragment_;
import com.ixravex.melvora.fragment.MessageThemeFacebookFragment_;
import com.ixravex.melvora.fragment.MessageThemeFragment;
import com.ixravex.melvora.fragment.MessageThemeKakaoFragment_;
import com.ixravex.melvora.fragment.MessageThemeLineFragment_;
import com.ixravex.melvora.fragment.MessageThemeMelvoraFragment_;
import com.ixravex.melvora.fragment.MessageThemeMypeopleFragment_;
import com.ixravex.melvora.fragment.MessageThemeWechatFragment_;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class LockerConfigMessageThemeActivity extends BaseActivity {

    /**
     * This order sets both the tab icons and the page count through getCount, and must match the
     * getItem switch, where position 0 is the first theme and 6 the last.
     */
    private static final int[] ICON = {
            R.drawable.icon_tapmenu_melvora,
            R.drawable.icon_tapmenu_kakao,
            R.drawable.icon_tapmenu_line,
            R.drawable.icon_tapmenu_facebook,
            R.drawable.icon_tapmenu_mypeople,
            R.drawable.icon_tapmenu_between,
            R.drawable.icon_tapmenu_wechat,
    };

    /**
     * Built on the first visit to a page other than 0 and reused after that.
     */
    private View confirm;

    @Bean PrefUtil prefUtil;

    @ViewById ViewPager themePager;
    @ViewById TabLayout themeTab;

    @AfterViews
    void init() {
        setToolbarTitle(getString(R.string.message_theme));

        MessageThemeAdapter adapter = new MessageThemeAdapter(getSupportFragmentManager());
        themePager.setAdapter(adapter);
        // The confirm action is shown on every page except the first
        themePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != 0) {
                    Optional.ofNullable(confirm).executeIfAbsent(() -> confirm = ActionItem.Text(
                            getApplicationContext(),
                            getString(R.string.confirm),
                            view -> Optional.ofNullable(adapter.getFragment(themePager.getCurrentItem()))
                                    .select(MessageThemeFragment.class)
                                    .filter(MessageThemeFragment::complete)
                                    .ifPresent(fragment -> finishWithResult(RESULT_OK))
                    ));
                    addActionItem(confirm);
                } else {
                    // On the first page the cached action, if it was ever built, is removed.
                    Optional.ofNullable(confirm)
                            .ifPresent(LockerConfigMessageThemeActivity.this::removeActionItem);
                }
            }
        });
        // The stored index doubles as the page index, so a messageForm of 3 opens the fourth page.
        themePager.setCurrentItem(prefUtil.getInt("messageForm"));
        themeTab.setupWithViewPager(themePager);

        // Tabs exist only after setupWithViewPager, and ICON[i] lines up with tab i because the
        // page count equals ICON.length.
        Stream.range(0, themeTab.getTabCount())
                .forEach(i -> Optional.ofNullable(themeTab.getTabAt(i))
                        .ifPresent(tab -> {
                            SimpleDraweeView view = new SimpleDraweeView(getApplicationContext());
                            // -1 is MATCH_PARENT for both width and height; the padding below is
                            // given in dp and converted to pixels.
                            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                            view.setPadding(
                                    DisplayUtil.dpToPx(getResources(), 2),
                                    DisplayUtil.dpToPx(getResources(), 0),
                                    DisplayUtil.dpToPx(getResources(), 2),
                                    DisplayUtil.dpToPx(getResources(), 7)
                            );
                            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                            view.setActualImageResource(ICON[i]);
                            tab.setCustomView(view);
                        }));
    }

    private static class MessageThemeAdapter extends FragmentPagerAdapter {

        /**
         * Keyed by position and filled by both instantiateItem and getItem.
         */
        private SparseArray<Fragment> fragments = new SparseArray<>();

        MessageThemeAdapter(FragmentManager fm) {
            super(fm);
        }

        Fragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem may return a fragment the FragmentManager already holds
            // instead of calling getItem, so storing it here keeps the map on the instance
            // actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // A fragment is built only when none is cached for the position; otherwise the cached
            // one is returned.
            Optional.ofNullable(fragments.get(position))
                    .executeIfAbsent(() -> {
                        BaseFragment fragment;
                        switch (position) {
                            case 0:
                                fragment = MessageThemeMelvoraFragment_.builder().build();
                                break;
                            case 1:
                                fragment = MessageThemeKakaoFragment_.builder().build();
                                break;
                            case 2:
                                fragment = MessageThemeLineFragment_.builder().build();
                                break;
                            case 3:
                                fragment = MessageThemeFacebookFragment_.builder().build();
                                break;
                            case 4:
                                fragment = MessageThemeMypeopleFragment_.builder().build();
                                break;
                            case 5:
                                fragment = MessageThemeBetweenFragment_.builder().build();
                                break;
                            case 6:
                                fragment = MessageThemeWechatFragment_.builder().build();
                                break;
                            default:
                                fragment = null;
                        }
                        fragments.put(position, fragment);
                    });
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return ICON.length;
        }
    }
}
