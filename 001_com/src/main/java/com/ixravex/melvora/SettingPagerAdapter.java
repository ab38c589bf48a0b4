/*
 * Supplies SettingActivity2's pager with three fragments. Two are flag switches, each keyed by a
 * preference name with its label string, and the third is an information page.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixravex.melvora.fragment.ConfigInformationFragment;
import com.ixravex.melvora.fragment.SettingFlagFragment;

/**
 * The three pages of SettingActivity2: the lock screen, its message and the others.
 */
public class SettingPagerAdapter extends FragmentPagerAdapter {

    /**
     * The context is neither kept nor used; only the fragment manager goes to the superclass.
     */
    public SettingPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SettingFlagFragment.newInstance("lockScreenOn", R.string.setting_lockscreen_on);
            case 1:
                return SettingFlagFragment.newInstance("messageOn", R.string.setting_message_on);
            // Any position from 2 up gets the information page. getCount limits the pager to
            // positions 0 through 2.
            default:
                return new ConfigInformationFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
