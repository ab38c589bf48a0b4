/*
 * Sets up the lock-screen configuration screen as three tabbed pages. checkUserInfo sends the user
 * to ConfigLockScreenDescriptionActivity_ when the stored user name or gender is empty. Otherwise
 * it shows the toolbar and asks for write-storage permission. Once request code 1 is granted,
 * onRequestPermissionGranted forwards any pending moveTo intent, lets an ACTION_VIEW link replace
 * the starting tab, and attaches ConfigPagerAdapter to the ViewPager and TabLayout. The view
 * fields, preferences, moveTo and tab must all be assigned before checkUserInfo is called, because
 * that path reads every one of them.
 */
package com.ixravex.melvora.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.PermissionHelper;
import com.ixravex.melvora.util.PreferenceStore;
import com.ixravex.melvora.fragment.BasicConfigFragmentFactory;
import com.ixravex.melvora.fragment.IlkoConfigFragmentFactory;
import com.ixravex.melvora.fragment.OthersConfigFragmentFactory;

public class ConfigLockScreenActivity extends BaseActivity {

    TabLayout configTab;
    ViewPager configPager;
    View tabDivider1;
    View tabDivider2;

    /**
     * Page index selected when the pager is set up; 0 opens the first tab unless a "tab" extra or
     * a link's tab parameter replaces it.
     */
    int tab = 0;

    PreferenceStore preferences;

    /**
     * TextUtils.isEmpty treats a null preference and a zero-length one alike, so either value
     * being missing or blank makes its flag true and triggers the redirect.
     */
    void checkUserInfo() {
        boolean userName = TextUtils.isEmpty(preferences.getString("userName"));
        boolean customMessageGender = TextUtils.isEmpty(preferences.getString("customMessageGender"));

        // Without a user name and gender the description screen is shown first
        if (userName || customMessageGender) {
            ConfigLockScreenDescriptionActivity_.intent(this)
                    .start();
            // The screen finishes right after starting the description screen, so it is not left
            // on the back stack beneath it.
            finish();
        } else {
            toolbarIcon.setVisibility(View.VISIBLE);
            setToolbarTitle(getString(R.string.config_lockscreen));
            // When the permission is already held, the page setup runs at once here; otherwise it
            // runs when onRequestPermissionGranted receives request code 1.
            if (PermissionHelper.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 1)) {
                onRequestPermissionGranted(1);
            }
        }
    }

    @Override
    protected void onRequestPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 1 :
                // The pending intent is started only if it resolves to an activity inside this
                // app's own package; any other target is dropped silently.
                if (moveTo != null && isOwnActivity(moveTo)) {
                    startActivity(moveTo);
                }
                // This runs after the intent extras were read, so a link's tab parameter overrides
                // a "tab" extra.
                handleIntent(getIntent());
                configPager.setAdapter(new ConfigPagerAdapter( getApplicationContext(), getSupportFragmentManager()));
                configTab.setupWithViewPager(configPager);
                // setCurrentItem must follow setAdapter, or there are no pages to select; for
                // example, a link with tab=2 opens the third page.
                configPager.setCurrentItem(tab);
                // Places the two dividers on the tab boundaries; on a 1080-pixel-wide screen they
                // land at x=360 and x=720, matching three equal tabs.
                tabDivider1.setX(DisplayUtil.getScreenWidth(getApplicationContext()) / 3);
                tabDivider2.setX(DisplayUtil.getScreenWidth(getApplicationContext()) * 2 / 3);
                break;
        }
    }

    private boolean isOwnActivity(Intent intent) {
        // resolveActivity returns null when no activity matches, which makes the check false.
        ComponentName component = intent.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri params = intent.getData();
            if (params != null) {
                try {
                    tab = Integer.parseInt(params.getQueryParameter("tab"));
                } catch (NumberFormatException e) {
                    // Keep the current tab when the parameter is missing or not a number.
                }
            }
        }
    }

    /**
     * Builds each page lazily and keeps it in fragments, so repeated getItem calls for one
     * position return the same instance. tabTitleIds, the size of the fragments array and the
     * switch cases must all cover the same three positions. A position outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static class ConfigPagerAdapter extends FragmentPagerAdapter {

        private static final int[] tabTitleIds = {R.string.config_lockscreen_tab_basic, R.string.config_lockscreen_tab_ilko, R.string.config_lockscreen_tab_others};
        private Fragment[] fragments = new Fragment[3];
        /**
         * Used only to resolve the tab titles in getPageTitle.
         */
        private Context context;

        public ConfigPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return tabTitleIds.length;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments[position] == null) {
                switch (position) {
                    case 0:
                        fragments[position] = BasicConfigFragmentFactory.builder().build();
                        break;
                    case 1:
                        fragments[position] = IlkoConfigFragmentFactory.builder().build();
                        break;
                    case 2:
                        fragments[position] = OthersConfigFragmentFactory.builder().build();
                        break;
                }
            }
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return context.getString(tabTitleIds[position]);
        }
    }

}
