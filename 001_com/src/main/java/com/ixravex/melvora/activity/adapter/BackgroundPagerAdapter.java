package com.ixravex.melvora.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixravex.melvora.fragment.LockerEmptyFragment_;
import com.ixravex.melvora.fragment.LockerImageFragment_;
import com.ixravex.melvora.model.LockScreenBackground;
import com.ixravex.melvora.model.locker.LockerImage;

import java.util.List;

/**
 * Background pages of the older lock screen, drawn by the current locker's image fragment. An
 * empty list shows one placeholder page. With rotate, the pages repeat so the pager can go on
 * past the last one.
 */
public class BackgroundPagerAdapter extends FragmentStatePagerAdapter {

    private static final int ROTATE_ROUNDS = 100;

    private List<LockScreenBackground> backgrounds;
    private boolean rotate;

    public BackgroundPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setBackgrounds(List<LockScreenBackground> backgrounds) {
        this.backgrounds = backgrounds;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    @Override
    public Fragment getItem(int position) {
        if (backgrounds.size() == 0) {
            return LockerEmptyFragment_.builder().build();
        }
        LockScreenBackground background = backgrounds.get(position % backgrounds.size());
        LockerImage image = new LockerImage();
        image.setUri(background.getUri());
        return LockerImageFragment_.builder().lockerImage(image).build();
    }

    @Override
    public int getCount() {
        if (backgrounds == null) return 0;
        if (backgrounds.size() == 0) return 1;
        return rotate && backgrounds.size() > 1 ? backgrounds.size() * ROTATE_ROUNDS : backgrounds.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
