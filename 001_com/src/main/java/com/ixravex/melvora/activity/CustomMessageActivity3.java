/*
 * Hosts the custom message list fragment in R.id.container, reusing an existing instance found by
 * its tag. It resets the toolbar title to the list title whenever the back stack becomes empty.
 */
package com.ixravex.melvora.activity;

import androidx.fragment.app.FragmentManager;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.CustomMessageListFragment;
import com.ixravex.melvora.fragment.MessageListFragmentFactory;

public class CustomMessageActivity3
        extends BaseActivity {

    private CustomMessageListFragment listFragment;

    void setupFragment() {
        toolbarIcon.setVisibility(android.view.View.VISIBLE);
        // Looking up the tag first keeps a recreated activity from adding a second copy beside the
        // one the fragment manager restored.
        listFragment = (CustomMessageListFragment) getSupportFragmentManager().findFragmentByTag("CustomMessageListFragment");
        if (listFragment == null) {
            listFragment = MessageListFragmentFactory.builder().build();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, listFragment, "CustomMessageListFragment")
                    .commit();
        }
        getSupportFragmentManager()
                .addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        // Only an empty back stack resets the title. At any deeper count the title
                        // is left unchanged.
                        switch (getSupportFragmentManager().getBackStackEntryCount()) {
                            case 0:
                                setToolbarTitle(R.string.custom_message_list);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
