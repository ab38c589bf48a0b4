/*
 * Shows fan letter tabs in a ViewPager driven by a TabLayout, together with a floating action
 * button and two toolbar badge items, and hands user actions and intents to
 * ConfigFanLetterPresenter. initialize first sends the user to a description screen and finishes
 * when the stored tutorial flag is false. Otherwise it attaches the presenter, builds the pager,
 * calls presenter.onInit and then handleIntent. The presenter drives the screen back:
 * setFanLetterTabs replaces the pages, setupActionItems builds the badges, and showFab scales in
 * the hidden button. All view callbacks return early once the activity is finishing.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.bumptech.glide.i_2;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.activity.presenter.ConfigFanLetterPresenter;
import com.ixravex.melvora.activity.view.ConfigFanLetterView;
import com.ixravex.melvora.fragment.FanLetterFragment;
import com.ixravex.melvora.fragment.FanLetterFragmentBuilder;
import com.ixravex.melvora.internal.widget.ActionItemFactory;
import com.ixravex.melvora.model.fanletter.FanLetterTab;
import com.ixravex.melvora.view.ProgressView;

import java.util.List;

public class ConfigFanLetterActivity extends BaseActivity implements ConfigFanLetterView {
    TabLayout tabLayout;
    ViewPager viewPager;
    FloatingActionButton fab;
    ProgressView progressView;

    ConfigFanLetterPresenter presenter;

    PreferenceStore preferences;

    String fanLetterId, fanLetterName;

    private FanLetterPagerAdapter pagerAdapter;
    private ActionItemFactory.ActionItemView storageButton, settingsButton;

    void initialize() {
        // When the flag reads false, the tutorial screen is started and this activity finishes.
        boolean isCompletedTutorial = preferences.getBoolean("completeFanletterTutorial");
        if (!isCompletedTutorial) {
            ConfigFanLetterDescriptionActivity_.intentBuilder(this).start();
            finish();
            // Returning here leaves the presenter unattached and the pager unbuilt on this path.
            return;
        }

        // The presenter is attached before the moveTo intent starts and before onInit, so it
        // already has the ids it needs.
        presenter.attachView(this, fanLetterId, fanLetterName);
        // A pending "moveTo" intent read by the base class is started at once, on top of this
        // screen.
        if (moveToIntent != null) {
            startActivity(moveToIntent);
        }

        setToolbarTitle(getString(R.string.config_fanletter));

        // The FAB starts hidden and is revealed by showFab()
        ViewCompat.setScaleX(fab, 0f);
        ViewCompat.setScaleY(fab, 0f);

        pagerAdapter = new FanLetterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Converts 10 dp into pixels for the gap between pages.
        viewPager.setPageMargin(DisplayUtil.dpToPx(getResources(), 10f));
        tabLayout.setupWithViewPager(viewPager);
        // The ViewPager listener keeps tab-to-page switching; the override only adds a presenter
        // notification when the current tab is tapped again.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                presenter.onTabReselected();
            }
        });

        presenter.onInit();

        // Runs after onInit, so the presenter is initialised before it reacts to the launching
        // intent.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void setProgressVisibility(int visibility) {
        if (!isFinishing()) {
            progressView.setVisibility(visibility);
        }
    }

    @Override
    public void showFab() {
        if (!isFinishing()) {
            // Sets the pivot to the centre; for example, a 56 px wide button gets pivot x 28 (56
            // >> 1). The button then grows from scale 0 to 1 over 300 ms and overshoots slightly.
            ViewCompat.setPivotX(fab, fab.getWidth() >> 1);
            ViewCompat.setPivotY(fab, fab.getHeight() >> 1);
            ViewCompat.animate(fab)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }
    }

    @Override
    public void setFanLetterTabs(List<FanLetterTab> tabs, String selectedId) {
        if (!isFinishing()) {
            pagerAdapter.setTabs(tabs);
            // getItemPosition returns POSITION_NONE, so this call makes the pager rebuild every
            // page from the new tabs.
            pagerAdapter.notifyDataSetChanged();

            if (!TextUtils.isEmpty(selectedId)) {
                // The search runs from the last tab down, so the last match wins when ids repeat:
                // ids [a, b, a] with selectedId a select page 2. An empty selectedId, or one with
                // no match, falls through to page 0.
                for (int i = tabs.size() - 1; i >= 0; i--) {
                    if (tabs.get(i).getId().equals(selectedId)) {
                        viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }

            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void loadFabIcon(int iconResId) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext()).i().a(iconResId).a(fab);
        }
    }

    @Override
    public void setupActionItems() {
        if (!isFinishing()) {
            storageButton = ActionItemFactory.createBadgeItem(getApplicationContext(), R.drawable.nav_btn_letterstorage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onStorageClick();
                }
            });
            // storageButton is null until this runs, so the badge methods below depend on
            // setupActionItems having been called.
            addActionItem(storageButton);

            settingsButton = ActionItemFactory.createBadgeItem(getApplicationContext(), R.drawable.nav_btn_settings, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onSettingsClick();
                }
            });
            addActionItem(settingsButton);

            // Called after both items are on the toolbar, so the presenter can set their labels
            // right away.
            presenter.onActionItemsReady();
        }
    }
    @Override
    public void showStorageButton() {
        if (!isFinishing()) {
            // Only hides the badge; any text set earlier by showStorageLabel stays on the item.
            storageButton.hideBadge();
        }
    }

    @Override
    public void showStorageLabel(CharSequence label) {
        if (!isFinishing()) {
            storageButton.setText(label);
            storageButton.showBadge();
        }
    }

    @Override
    public void showSettingsButton() {
        if (!isFinishing()) {
            settingsButton.hideBadge();
        }
    }

    @Override
    public void showSettingsLabel(CharSequence label) {
        if (!isFinishing()) {
            settingsButton.setText(label);
            settingsButton.showBadge();
        }
    }

    @Override
    public void refreshCurrentFragment() {
        if (!isFinishing()) {
            // The array entry stays null until getItem has built that page; in that case the
            // instanceof test fails and nothing refreshes.
            Fragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment instanceof FanLetterFragment) {
                ((FanLetterFragment) fragment).refresh();
            }
        }
    }

    @Override
    public void setCurrentPage(int page) {
        if (!isFinishing()) {
            viewPager.setCurrentItem(page);
        }
    }

    void startPresenter() {
        presenter.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() keeps returning the launching intent, and the
        // presenter gets the new one directly.
        super.onNewIntent(intent);
        presenter.handleIntent(intent);
    }

    /**
     * Keeps the tab list alongside one fragment slot and one first-load flag per position. All
     * three are replaced together in setTabs.
     */
    private static class FanLetterPagerAdapter extends FragmentStatePagerAdapter {
        private List<FanLetterTab> tabs;
        private FanLetterFragment[] fragments;
        private boolean[] fragmentLoaded;

        public FanLetterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getFragment(int position) {
            // Requires setTabs to have run and position to be within the tab count; otherwise the
            // array access throws.
            return fragments[position];
        }

        public void setTabs(List<FanLetterTab> tabs) {
            this.tabs = tabs;

            int size = tabs.size();
            // Replacing the tabs clears every stored fragment and resets every position to first
            // load.
            fragments = new FanLetterFragment[size];
            fragmentLoaded = new boolean[size];
            for (int i = 0; i < size; i++) {
                fragmentLoaded[i] = true;
            }
        }

        @Override
        public int getCount() {
            // Reports zero pages until setTabs supplies a list.
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Only the first fragment created for a position receives true
            fragments[position] = FanLetterFragmentBuilder.builder()
                    .tabId(tabs.get(position).getId())
                    .firstLoad(fragmentLoaded[position])
                    .build();
            // When the state adapter later rebuilds the same position, for example after the page
            // was destroyed, that fragment receives firstLoad false.
            fragmentLoaded[position] = false;
            return fragments[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Recreate all pages whenever the data set changes
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }
    }
}
