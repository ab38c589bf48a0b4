/*
 * Runs a five-page swipeable tutorial and, when the user finishes or skips it, records completion
 * and opens the main screen. The pager's adapter builds one fragment per page, and a page-change
 * listener keeps the progress bar, skip button and start button label in step with the selected
 * page. The start button and the back key move one page forward or back, and both the last page's
 * start and the skip button end in complete().
 */
package com.ixravex.melvora.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.InitDescriptionFragment0_;
import com.ixravex.melvora.fragment.InitDescriptionFragment1_;
import com.ixravex.melvora.fragment.InitDescriptionFragment2_;
import com.ixravex.melvora.fragment.InitDescriptionFragment3_;
import com.ixravex.melvora.fragment.InitDescriptionFragment4_;
import com.ixravex.melvora.internal.widget.TutorialProgressBar;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.a_init_description)
public class InitDescriptionActivity extends BaseActivity {

    @Bean PrefUtil prefUtil;

    @ViewById(R.id.progress) TutorialProgressBar progress;
    @ViewById(R.id.des_pager) ViewPager desPager;
    @ViewById(R.id.start) TextView start;
    @ViewById(R.id.skip) View skip;

    /**
     * Progress runs from 0.72 on page 0 to 1.00 on page 4 in steps of 0.07; for example, page 2
     * gives 0.72 + 2 * 0.07 = 0.86. Skip is hidden only on page 4, and the button reads the start
     * string on pages 0 and 4 and the next string on pages 1 to 3.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            progress.setProgress(0.72f + position * 0.07f);

            skip.setVisibility(position == 4 ? View.GONE : View.VISIBLE);
            if (position == 0 || position == 4) {
                start.setText(R.string.description_fragment_start);
            } else {
                start.setText(R.string.description_fragment_next);
            }
        }
    };

    @AfterViews
    void init() {
        desPager.setAdapter(new InitDescriptionAdapter(getSupportFragmentManager()));
        desPager.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public void onBackPressed() {
        // Back steps one page toward the start, and only on page 0 does it fall through to the
        // default behaviour.
        int current = desPager.getCurrentItem();
        if (current > 0) {
            desPager.setCurrentItem(current - 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The listener added in init refers to this activity's views, so it is detached before
        // teardown.
        desPager.removeOnPageChangeListener(onPageChangeListener);
        super.onDestroy();
    }

    @Click(R.id.start)
    void start() {
        int current = desPager.getCurrentItem();
        // With five pages the last index is 4, so the button completes the tutorial there and
        // otherwise advances one page.
        if (current == desPager.getAdapter().getCount() - 1) {
            complete();
        } else {
            desPager.setCurrentItem(current + 1);
        }
    }

    @Click(R.id.skip)
    void skip() {
        complete();
    }

    private void complete() {
        prefUtil.setBoolean("completeTutorial3", true);
        // The value held under lockScreenOnTemp is copied into lockScreenOn only once the tutorial
        // ends, whether it was finished or skipped.
        prefUtil.setBoolean("lockScreenOn", prefUtil.getBoolean("lockScreenOnTemp"));
        MainActivity_.intent(this).start();
        finish();
    }

    private static class InitDescriptionAdapter extends FragmentPagerAdapter {

        public InitDescriptionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 4 each get a new fragment, and getCount keeps the pager from asking
            // for any other position, so the null default is not reached through the pager.
            switch (position) {
                case 0:
                    return InitDescriptionFragment0_.builder().build();
                case 1:
                    return InitDescriptionFragment1_.builder().build();
                case 2:
                    return InitDescriptionFragment2_.builder().build();
                case 3:
                    return InitDescriptionFragment3_.builder().build();
                case 4:
                    return InitDescriptionFragment4_.builder().build();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 5;
        }
    }
}
