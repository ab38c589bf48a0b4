/*
 * Feeds a pager with one fragment per locker image: ad entries get an ad fragment, other entries
 * an image fragment, and an empty list yields a single placeholder page. The caller sets the list
 * and the Ilko flag before pages are requested. getItemPosition always answers POSITION_NONE, so
 * each notifyDataSetChanged rebuilds every page from the current list; that is how removing a
 * failed ad becomes visible.
 */
package com.ixravex.melvora.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixravex.melvora.activity.adapter.model.LockerImageAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerImageAdapterView;
import com.ixravex.melvora.fragment.LockerAdFragment;
import com.ixravex.melvora.fragment.LockerAdFragment_;
import com.ixravex.melvora.fragment.LockerEmptyFragment_;
import com.ixravex.melvora.fragment.LockerIlkoEmptyFragment_;
import com.ixravex.melvora.fragment.LockerImageFragment_;
import com.ixravex.melvora.model.locker.LockerImage;

import java.util.List;

import lombok.Getter;

public class LockerImageAdapter extends FragmentStatePagerAdapter implements LockerImageAdapterView, LockerImageAdapterModel {

    @Getter private List<LockerImage> lockerImages;
    /**
     * Chooses which placeholder fragment getItem returns, and is read only when the list is empty.
     */
    private boolean isIlko = false;

    public LockerImageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setLockerImages(List<LockerImage> lockerImages) {
        this.lockerImages = lockerImages;
    }

    @Override
    public void setIlko(boolean ilko) {
        isIlko = ilko;
    }

    @Override
    public Fragment getItem(int position) {
        // This branch pairs with getCount reporting 1 for an empty list, so the only position
        // asked for here is 0.
        if (lockerImages.size() == 0) {

            // Empty placeholder page; Ilko uses its own variant.
            return  (isIlko ?
                        LockerIlkoEmptyFragment_.builder().build() : LockerEmptyFragment_.builder().build());

        } else {
            LockerImage image = lockerImages.get(position);
            if (image.isAd()) {
                LockerAdFragment adFragment = LockerAdFragment_.builder().build();

                // If an ad fails to show up, this picture is automatically removed from the view.
                adFragment.setFailListener(() -> {
                    // remove(Object) drops the first element equal to image; the pager sees one
                    // page fewer when it next asks getCount.
                    lockerImages.remove(image);
                    notifyDataSetChanged();
                });

                return adFragment;
            } else {
                return LockerImageFragment_.builder().lockerImage(image).build();
            }
        }
    }

    @Override
    public int getCount() {

        // A list that has not been set yet reports zero pages, so the pager requests no fragment
        // before setLockerImages.
        if (lockerImages == null) return 0;

        // Shows at least 1 page for the empty placeholder.
        return (lockerImages.size() == 0 ? 1 : lockerImages.size());
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and recreate every page on each data change, instead of keeping
        // fragments at positions that have shifted.
        return POSITION_NONE;
    }
}
