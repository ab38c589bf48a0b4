/*
 * Entry screen for lock-screen settings that shows three tabbed pages in a ViewPager. It first
 * requires two stored preference strings, and if either is empty it opens the description screen
 * and closes itself instead. Once read-storage permission is held, it takes the starting page from
 * a "tab" query parameter on a VIEW intent, builds the pager adapter and links the tab layout to
 * it. Denial of the permission closes the screen.
 */
package com.ixravex.melvora.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.google.android.material.tabs.TabLayout;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.LockerConfigBasicFragment_;
import com.ixravex.melvora.fragment.LockerConfigEtcFragment_;
import com.ixravex.melvora.fragment.LockerConfigIlkoFragment_;
import com.ixravex.melvora.util.PermissionUtil;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class LockerConfigActivity extends BaseActivity {

    /**
     * Page to open; stays 0 unless a parsable tab parameter is found.
     */
    int tab = 0;

    @ViewById ViewPager configPager;
    @ViewById TabLayout configTab;

    @Bean PrefUtil prefUtil;

    @AfterViews
    void init() {
        setToolbarTitle(R.string.config_lockscreen);

        // TextUtils.isEmpty treats null and "" alike, so a missing key and an empty value both
        // redirect.
        if (TextUtils.isEmpty(prefUtil.getString("userName"))
                || TextUtils.isEmpty(prefUtil.getString("customMessageGender"))) {
            LockerDescriptionActivity_.intent(this).start();
            finish();
            return;
        }

        // When the permission is already held, the grant callback is called directly with 0, so
        // both paths share one setup; the request code is not read there.
        if (PermissionUtil.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            onRequestPermissionGranted(0);
        }
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        // A VIEW intent whose data carries tab=2 yields "2" and then 2; a missing parameter gives
        // an empty Optional; "abc" makes Function.Util.safe return null instead of throwing, so
        // the Optional empties and tab keeps its value.
        Optional.ofNullable(getIntent())
                .filter(intent -> Intent.ACTION_VIEW.equals(intent.getAction()))
                .map(Intent::getData)
                .map(uri -> uri.getQueryParameter("tab"))
                .map(Function.Util.safe(Integer::parseInt))
                .ifPresent(tab -> this.tab = tab);

        // The context is used only to resolve page titles.
        configPager.setAdapter(new ConfigAdapter(getApplicationContext(), getSupportFragmentManager()));
        configTab.setupWithViewPager(configPager);
        configPager.setCurrentItem(tab);
    }

    @Override
    protected void onRequestPermissionDenied(int requestCode) {
        finish();
    }

    /**
     * Positions 0, 1 and 2 give the basic, ilko and others pages, in the same order as TITLE_RES,
     * whose length sets the page count.
     */
    private static class ConfigAdapter extends FragmentPagerAdapter {

        private static final int[] TITLE_RES = {
                R.string.config_lockscreen_tab_basic,
                R.string.config_lockscreen_tab_ilko,
                R.string.config_lockscreen_tab_others
        };

        private Context context;

        ConfigAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return LockerConfigBasicFragment_.builder().build();
                case 1:
                    return LockerConfigIlkoFragment_.builder().build();
                case 2:
                    return LockerConfigEtcFragment_.builder().build();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes TITLE_RES directly, so titles follow the order of the array.
            return context.getString(TITLE_RES[position]);
        }

        @Override
        public int getCount() {
            return TITLE_RES.length;
        }
    }
}
