package com.ixravex.melvora.fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.model.locker.LockerImage;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * One page of the lock screen picture pager, showing a stored picture by its uri.
 */
@EFragment
public class LockerImageFragment extends BaseFragment {

    @FragmentArg LockerImage lockerImage;

    @ViewById SimpleDraweeView image;

    @AfterViews
    void init() {
        if (lockerImage != null) {
            image.setImageURI(lockerImage.getUri());
        }
    }
}
