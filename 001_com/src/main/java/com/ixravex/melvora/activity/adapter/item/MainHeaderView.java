/*
 * Shows a pager of banners with a "current/total" indicator and moves it forward one page every 4
 * seconds, going back to the first page after the last. bind builds a MainBannerAdapter from the
 * banners, resets the indicator and starts the timer. Attaching to a window and the pager going
 * idle start the timer again, while detaching and any drag or settle stop it. The isFlip flag
 * keeps at most one timer subscription alive. bannerPager, pagerIndicator and fragmentManager must
 * be set before bind runs.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Optional;
import com.ixravex.melvora.activity.adapter.MainBannerAdapter;
import com.ixravex.melvora.model.MainBanner;
import com.ixravex.melvora.util.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MainHeaderView extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    ViewPager bannerPager;

    TextView title;

    TextView pagerIndicator;

    /**
     * True while a timer subscription from startFlip is live; it turns repeated starts and stops
     * into no-ops.
     */
    private boolean isFlip = false;

    private Disposable flipDisposable;

    private MainBannerAdapter adapter;

    /**
     * Passed to each new MainBannerAdapter, so it has to be set before bind.
     */
    private FragmentManager fragmentManager;

    public MainHeaderView(Context context) {
        super(context);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Registers this view for page and scroll-state callbacks, so bannerPager must already be
     * assigned.
     */
    void init() {
        this.bannerPager.addOnPageChangeListener(this);
    }

    public void bind(List<MainBanner> banners) {
        // A null list leaves the previous adapter and any running timer untouched.
        if(banners == null) {
            return;
        }
        adapter = new MainBannerAdapter(fragmentManager);
        adapter.setBanners(banners);
        bannerPager.setAdapter(adapter);
        // Sets the indicator for the first page, e.g. "1/3" for three banners, or empty text for a
        // single banner.
        onPageSelected(0);
        // If a timer is already running it keeps going. Each tick reads the adapter field, so it
        // picks up the new page count.
        startFlip();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startFlip();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFlip();
    }

    private void startFlip() {
        // With zero or one banner there is no other page to move to, so no timer starts.
        if(adapter == null || adapter.getCount() <= 1) {
            return;
        }
        if(isFlip) {
            return;
        }
        isFlip = true;
        // Disposes any subscription left from an earlier run before replacing it.
        Optional.ofNullable(flipDisposable).ifPresent(Disposable::dispose);
        // Each tick works out the next page on the main thread. With 3 banners, page 0 goes to 1,
        // 1 goes to 2, and 2 goes back to 0. Errors are handed to LogUtil.print.
        flipDisposable = Flowable.interval(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(time -> (bannerPager.getCurrentItem() == adapter.getCount() - 1) ? 0 : bannerPager.getCurrentItem() + 1)
                .subscribe(nextPosition -> bannerPager.setCurrentItem(nextPosition, true), LogUtil::print);
    }

    /**
     * Only disposes while a flip is running, whatever the current page count.
     */
    private void stopFlip() {
        if(flipDisposable == null) {
            return;
        }
        if(!isFlip) {
            return;
        }
        isFlip = false;
        Optional.ofNullable(flipDisposable).ifPresent(Disposable::dispose);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pagerIndicator.setText(adapter.getCount() > 1 ? String.format(Locale.getDefault(), "%d/%d", position + 1, adapter.getCount()) : "");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any drag or settle stops the timer and a return to idle restarts it, so the 4-second
        // wait counts from the end of the last scroll. The animated move made by the timer itself
        // also settles, so each automatic flip restarts the wait too.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            startFlip();
        } else {
            stopFlip();
        }
    }
}
