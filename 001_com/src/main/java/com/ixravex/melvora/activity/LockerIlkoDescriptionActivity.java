/*
 * Shows two swipeable explanation pages with a page indicator and a switch tied to a stored
 * setting; changing the switch marks the result as OK.
 */
package com.ixravex.melvora.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.LockerIlkoDescriptionFragment0_;
import com.ixravex.melvora.fragment.LockerIlkoDescriptionFragment1_;
import com.ixravex.melvora.internal.widget.ViewPagerIndicator;
import com.ixravex.melvora.widget.ConfigOnOffView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Two pages that explain the ilko bar, with the switch that turns it on. A change sets RESULT_OK
 * so the settings tab re-reads the switch.
 */
@EActivity
public class LockerIlkoDescriptionActivity extends BaseActivity {

    @ViewById ViewPager desPager;
    @ViewById ViewPagerIndicator indicator;
    @ViewById ConfigOnOffView ilkoOnOff;

    @AfterViews
    void init() {
        setToolbarTitle(R.string.config_lockscreen_tab_ilko);
        DescriptionAdapter adapter = new DescriptionAdapter(getSupportFragmentManager());
        desPager.setAdapter(adapter);
        desPager.addOnPageChangeListener(indicator);
        indicator.setCount(adapter.getCount());
        indicator.onPageSelected(0);
        // Binds the switch to the preference key "ilcoOn", written as it stands; any code that
        // reads this setting must use the same key.
        ilkoOnOff.setPref("ilcoOn");
        // Both turning on and turning off set RESULT_OK, so the caller only learns that something
        // changed, not the new value.
        ilkoOnOff.setOnOffListener(on -> setResult(RESULT_OK));
    }

    private static class DescriptionAdapter extends FragmentPagerAdapter {

        DescriptionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the second page. FragmentPagerAdapter keeps the
            // fragments it creates, so getItem normally runs once per position.
            return position == 0 ? LockerIlkoDescriptionFragment0_.builder().build() : LockerIlkoDescriptionFragment1_.builder().build();
        }

        @Override
        public int getCount() {
            // Also sets the indicator's dot count in init(), so the pages and the dots always
            // agree.
            return 2;
        }
    }
}
