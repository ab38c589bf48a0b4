/*
 * Shows a two-page description pager with a dot indicator and a settings toggle, with a presenter
 * supplying the toggle's preference and title. initView wires the pager, indicator and toggle
 * listener, then calls presenter.init, which answers through setPreference and setToggleTitle.
 * Toggle changes are reported back to the presenter, and view updates are skipped while finishing.
 */
package com.ixravex.melvora.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.DescriptionPresenter;
import com.ixravex.melvora.activity.view.DescriptionView;
import com.ixravex.melvora.fragment.DescriptionFirstFragmentFactory;
import com.ixravex.melvora.fragment.DescriptionSecondFragmentFactory;
import com.ixravex.melvora.internal.widget.ViewPagerIndicator;
import com.ixravex.melvora.view.ConfigOnOffBase;

public class IlkoDescriptionActivity extends BaseActivity implements DescriptionView {

    ConfigOnOffBase settingToggleView;

    ViewPager pager;

    ViewPagerIndicator pagerIndicator;

    DescriptionPresenter presenter;

    void initView() {
        toolbarIcon.setVisibility(android.view.View.VISIBLE);
        setToolbarTitle(getString(R.string.ilko_description));
        presenter.attachView(this);
        DescriptionPagerAdapter adapter = new DescriptionPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // The indicator listens to the pager, so each later page change moves its highlight.
        pager.addOnPageChangeListener(pagerIndicator);
        pagerIndicator.setCount(adapter.getCount());
        // The first page is marked by hand, since the pager starts at position 0 without firing a
        // page-selected event.
        pagerIndicator.onPageSelected(0);
        settingToggleView.setOnOffListener(new ConfigOnOffBase.OnOffListener() {
            @Override
            public void onChanged(boolean isOn) {
                // The isOn value is not passed on; the presenter only learns that a change
                // happened.
                presenter.onToggleChanged();
            }
        });
        // init runs after the toggle listener is set, so the toggle is already wired when the
        // presenter first updates it.
        presenter.init();
    }

    @Override
    public void setPreference(String preference) {
        if (!isFinishing()) {
            settingToggleView.setPref(preference);
        }
    }

    @Override
    public void setToggleTitle(CharSequence title) {
        if (!isFinishing()) {
            settingToggleView.setTitle(title);
        }
    }

    private static class DescriptionPagerAdapter extends FragmentPagerAdapter {

        public DescriptionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A count of 2 limits positions to 0 and 1, and both cases in getItem cover them.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its fragment manager has no fragment
            // for that position, so each factory builds a fresh fragment.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = DescriptionFirstFragmentFactory.builder().build();
                    break;
                case 1:
                    fragment = DescriptionSecondFragmentFactory.builder().build();
                    break;
            }
            return fragment;
        }
    }
}
