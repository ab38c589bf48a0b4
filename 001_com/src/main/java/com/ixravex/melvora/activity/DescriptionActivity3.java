/*
 * Tutorial pager screen that serves as the DescriptionView of a DescriptionPresenter. The
 * presenter drives the current page, progress bar, skip visibility and start text through the
 * setter methods. The activity forwards start and skip clicks, page selections, back presses and
 * close requests back to it. setupPager needs presenter and viewPager assigned first; it attaches
 * and initialises the presenter, then installs a five-page adapter and this page listener. Each
 * setter does nothing once the activity is finishing.
 */
package com.ixravex.melvora.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.activity.presenter.DescriptionPresenter;
import com.ixravex.melvora.activity.view.DescriptionView;
import com.ixravex.melvora.fragment.DescriptionFragment1;
import com.ixravex.melvora.fragment.DescriptionFragment2;
import com.ixravex.melvora.fragment.DescriptionFragment3;
import com.ixravex.melvora.fragment.DescriptionFragment4;
import com.ixravex.melvora.fragment.DescriptionFragment5;
import com.ixravex.melvora.view.TutorialProgressBar;

public class DescriptionActivity3 extends BaseActivity implements  ViewPager.OnPageChangeListener, DescriptionView {


    /**
     * Creates pages 0–4 on demand and keeps the live ones in a SparseArray keyed by position.
     * getItem adds an entry and destroyItem removes it.
     */
    private static class FragmentAdapter extends FragmentPagerAdapter{

        private SparseArray<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            fragments = new SparseArray<>();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position){
                case 0: fragment = DescriptionFragment1.builder().build(); break;
                case 1: fragment = DescriptionFragment2.builder().build(); break;
                case 2: fragment = DescriptionFragment3.builder().build(); break;
                case 3: fragment = DescriptionFragment4.builder().build(); break;
                case 4: fragment = DescriptionFragment5.builder().build(); break;
                // Since getCount returns 5, the pager requests only positions 0–4; this plain
                // Fragment is a fallback for any other index.
                default: fragment = new Fragment(); break;
            }
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Must match the number of switch cases in getItem; raising it without a new case
            // yields empty fallback pages.
            return 5;
        }
    }

    /////
    // View
    /////

    TextView skipButton;
    ViewPager viewPager;
    TextView startButton;
    TutorialProgressBar progressBar;

    /**
     * Requires presenter and viewPager to be non-null. presenter.init runs before the adapter is
     * attached, so any page change it requests then reaches a pager with no pages yet.
     */
    void setupPager(){
        presenter.setView(this);
        presenter.init();
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void setProgress(float progress){
        // The isFinishing guard drops presenter updates that arrive while the activity is closing;
        // the same guard is used by each setter below.
        if(!isFinishing()){
            this.progressBar.setProgress(progress);
        }
    }

    @Override
    public void setCurrentPage(int page){
        if(!isFinishing()) {
            this.viewPager.setCurrentItem(page);
        }
    }

    void onStartClicked(){
        presenter.onStartClick();
    }

    @Override
    public void setSkipVisibility(int state){
        if(!isFinishing()) {
            this.skipButton.setVisibility(state);
        }
    }

    void onSkipClicked(){
        presenter.onSkipClick();
    }

    @Override
    public void setStartText(CharSequence text){
        if(!isFinishing()) {
            this.startButton.setText(text);
        }
    }

    void closeTutorial(){
        presenter.onCloseTutorial();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    /////
    // Interaction
    /////
    DescriptionPresenter presenter;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only selection events reach the presenter; the scroll callbacks below are left empty.
        presenter.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
