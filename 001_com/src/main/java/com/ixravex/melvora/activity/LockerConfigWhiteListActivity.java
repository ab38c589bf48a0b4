/*
 * Shows a description fragment whose search callback decides the next step: a null list goes to
 * addEmptyFragment and any non-null list goes to addDetailFragment. Both paths hide the
 * description fragment and push a back stack entry, so back shows the description again.
 */
package com.ixravex.melvora.activity;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.WhiteListDescriptionFragment;
import com.ixravex.melvora.fragment.WhiteListEmptyFragment_;
import com.ixravex.melvora.model.TaskKiller;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import java.util.ArrayList;

@EActivity
public class LockerConfigWhiteListActivity extends BaseActivity {

    /**
     * Set only when the fragment with id desFragment is a WhiteListDescriptionFragment.
     */
    private WhiteListDescriptionFragment desFragment;

    @AfterViews
    void init() {
        setToolbarTitle(R.string.white_list);
        Optional.ofNullable(getSupportFragmentManager().findFragmentById(R.id.desFragment))
                .select(WhiteListDescriptionFragment.class)
                .ifPresent(fragment -> {
                    desFragment = fragment;
                    // Only null versus non-null is tested, so an empty non-null list still goes to
                    // addDetailFragment.
                    fragment.setOnTaskKillerSearchListener(list -> Optional.ofNullable(list)
                            .executeIfPresent(this::addDetailFragment)
                            .executeIfAbsent(this::addEmptyFragment));
                });
    }

    /**
     * Hides the description and records a back stack entry, so back restores it.
     */
    private void addDetailFragment(ArrayList<TaskKiller> list) {
        getSupportFragmentManager()
                .beginTransaction()
                .hide(desFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void addEmptyFragment() {
        // The empty-state fragment goes into the container above the hidden description and is
        // removed again when its back stack entry is popped.
        getSupportFragmentManager()
                .beginTransaction()
                .hide(desFragment)
                .add(R.id.container, WhiteListEmptyFragment_.builder().build())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
