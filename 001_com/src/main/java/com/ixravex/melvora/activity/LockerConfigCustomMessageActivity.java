/*
 * Shows a list of custom messages with an add action, and opens an add fragment over the list. The
 * add button passes null while a list click passes the tapped message, so one fragment serves both
 * new and existing messages. Each opening pushes a back stack entry, and once the stack is empty
 * again the list title and the add action come back.
 */
package com.ixravex.melvora.activity;

import android.view.View;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.CustomMessageAddFragment_;
import com.ixravex.melvora.fragment.CustomMessageListFragment;
import com.ixravex.melvora.internal.widget.ActionItem;
import com.ixravex.melvora.model.message.CustomMessage;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity
public class LockerConfigCustomMessageActivity extends BaseActivity {

    private View add;
    private CustomMessageListFragment listFragment;

    @AfterViews
    void init() {
        setToolbarTitle(R.string.custom_message_list);
        // The add view is kept in a field so the back stack listener can put the same instance
        // back after clearActionItem.
        addActionItem(add = ActionItem.Image(app, R.drawable.icon_nav_add, view -> showAddFragment(null)));
        // select keeps only a CustomMessageListFragment; if the container holds anything else,
        // listFragment stays null and no click listener is attached.
        Optional.ofNullable(getSupportFragmentManager().findFragmentById(R.id.listFragment))
                .select(CustomMessageListFragment.class)
                .ifPresent(fragment -> {
                    listFragment = fragment;
                    fragment.setOnItemClickListener(this::showAddFragment);
                });
        // Restore the list toolbar once the add fragment is popped
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // Only an empty back stack restores the list toolbar; while an add fragment is open,
            // its entry keeps the count above zero.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                setToolbarTitle(R.string.custom_message_list);
                clearActionItem();
                addActionItem(add);
            }
        });
    }

    private void showAddFragment(CustomMessage message) {
        // The list is hidden rather than removed, so popping the entry shows it again as it was;
        // commitAllowingStateLoss lets the commit run even after the activity's state is saved,
        // though the change may then be lost.
        getSupportFragmentManager()
                .beginTransaction()
                .hide(listFragment)
                .add(R.id.container, CustomMessageAddFragment_.builder().message(message).build())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
