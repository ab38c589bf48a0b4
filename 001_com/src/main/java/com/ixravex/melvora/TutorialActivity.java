/*
 * Runs a three-page tutorial in a pager whose pages are TutorialFragment instances. Each page
 * moves the flow forward by calling advancePage through FragmentCallback, and the back key moves
 * it back only when the current fragment allows it. Page-change events from the pager keep the
 * title text and the TutorialPageIndicator in step with the current page. Leaving the last page
 * stores two flags, sends a campaign report, starts the main screen and closes this activity.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixravex.melvora.data.Campaign;
import com.ixravex.melvora.listener.FragmentCallback;
import com.ixravex.melvora.fragment.TutorialFragment;
import com.ixravex.melvora.icon.TutorialPageIndicator;
import com.ixravex.melvora.util.CampaignReporter;
import com.ixravex.melvora.util.FlagPrefs;
import com.ixravex.melvora.util.LoadCallback;
import com.ixravex.melvora.view.SwipableViewPager;

public class TutorialActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener, FragmentCallback {
    /**
     * One title per page, indexed by pager position; onPageSelected reads it directly, so it needs
     * an entry for every page the adapter returns or it throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] tabTitles = {R.string.tutorial_tab_idol, R.string.tutorial_tab_picture, R.string.tutorial_tab_message};

    private TutorialPageIndicator indicator;
    private SwipableViewPager viewPager;
    private TutorialPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_layout);

        setTitle(tabTitles[0]);
        indicator = (TutorialPageIndicator) findViewById(R.id.counter);
        viewPager = (SwipableViewPager) findViewById(R.id.pager);

        adapter = new TutorialPagerAdapter(this, getSupportFragmentManager());
        // The indicator is sized from the adapter before the adapter is attached, so it already
        // knows the page count when the first page events arrive.
        indicator.setCount(adapter.getCount());
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        int position = viewPager.getCurrentItem();

        // When the fragment refuses, the back press is dropped entirely and the activity stays
        // open; page 0 closes the activity, pages 1 and 2 step back one page, and any other
        // position does nothing.
        if (((TutorialFragment)adapter.getItem(position)).canGoBack()) {
            switch (position) {
                case 0:
                    finish();
                    break;
                case 1:
                    viewPager.setCurrentItem(0);
                    break;
                case 2:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    @Override
    public void advancePage(Fragment fragment) {
        // Pages 0 and 1 advance by one page; only page 2, the last one, ends the tutorial.
        switch (viewPager.getCurrentItem()) {
            case 0:
                viewPager.setCurrentItem(1);
                break;
            case 1:
                viewPager.setCurrentItem(2);
                break;
            case 2:
                finishTutorial();
                break;
        }
    }

    private void finishTutorial() {
        FlagPrefs.putBoolean(this.getApplicationContext(), "completeTutorial", true);
        FlagPrefs.putBoolean(this.getApplicationContext(), "lockScreenOn", true);
        // Both the campaign and the callback are passed as null.
        CampaignReporter.report(this.getApplicationContext(), (Campaign) null, (LoadCallback) null);
        // The main screen is started before finish(), so that the tutorial is not left behind it
        // on the back stack.
        MainActivity2_.createBuilder(this).start();
        this.finish();
    }

    /**
     * Writes to the layout's own title TextView rather than to the window title.
     */
    @Override
    public void setTitle(int titleRes) {
        ((TextView) findViewById(R.id.title)).setText(titleRes);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        setTitle(tabTitles[position]);
        indicator.onPageSelected(position);

        // Any exception, including a ClassCastException if the item is not a TutorialFragment, is
        // swallowed, so a failing page still gets its title and indicator update.
        try {
            ((TutorialFragment) adapter.getItem(position)).onPageShown();
        } catch (Exception e) { /* Do nothing */ }
    }
}
