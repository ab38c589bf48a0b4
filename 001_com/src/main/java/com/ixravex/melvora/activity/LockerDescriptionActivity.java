/*
 * Walks the three setup fragments with a step counter that starts before the first step, so the
 * showNext call made once views are bound lands on step 0. Each complete click asks the shown
 * fragment, through LockerDescription, whether to go on; showNext then swaps the fragment in
 * R.id.container and updates the progress bar.
 */
package com.ixravex.melvora.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.LockerDescriptionFragment0_;
import com.ixravex.melvora.fragment.LockerDescriptionFragment1_;
import com.ixravex.melvora.fragment.LockerDescriptionFragment2_;
import com.ixravex.melvora.internal.widget.TutorialProgressBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Lock screen setup in three steps: call name, message gender, then a closing page. Each step
 * moves on only when its fragment accepts the input; after the last one the settings open.
 */
@EActivity
public class LockerDescriptionActivity extends BaseActivity {

    @ViewById TextView complete;
    @ViewById TutorialProgressBar progress;

    /**
     * -1 means nothing shown yet; showNext adds one before choosing.
     */
    private int step = -1;
    private LockerDescription current;

    @AfterViews
    void init() {
        showNext();
    }

    @Click
    void complete() {
        // With no fragment shown yet, the click moves on without asking.
        if (current == null || current.complete()) {
            showNext();
        }
    }

    private void showNext() {
        step++;
        Fragment fragment;
        switch (step) {
            case 0:
                fragment = LockerDescriptionFragment0_.builder().build();
                break;
            case 1:
                fragment = LockerDescriptionFragment1_.builder().build();
                break;
            case 2:
                fragment = LockerDescriptionFragment2_.builder().build();
                complete.setText(R.string.lockscreen_description_fragment_start);
                break;
            // Step 3 or beyond: all pages are done, so the settings replace this screen.
            default:
                LockerConfigActivity_.intent(this).start();
                finish();
                return;
        }
        // Each built fragment must implement LockerDescription, or this cast throws.
        current = (LockerDescription) fragment;
        // Float division fills a third per step: step 0 gives 1/3, step 2 gives 3/3.
        progress.setProgress((step + 1) / 3f);
        // Commits even after the state is saved, so a step change made then is not restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    public interface LockerDescription {
        boolean complete();
    }
}
