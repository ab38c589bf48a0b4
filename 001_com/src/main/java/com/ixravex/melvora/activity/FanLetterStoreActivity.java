/*
 * Shows the fan-letter point store screen: a presenter pushes data in through the
 * FanLetterStoreView setters, and this activity passes clicks, pull-to-refresh and lifecycle
 * events back to it. The banner ViewPager loops by padding the banner list with a copy of each
 * end, then jumping without animation from a copy to the real page it mirrors once scrolling
 * stops. Auto-advance is a Handler post every 4 seconds, guarded by autoSlideRunning. It is
 * started on start, on idle and after banners load, and stopped on stop and whenever the pager
 * leaves idle. Each view setter declared here does nothing once the activity is finishing.
 */
package com.ixravex.melvora.activity;

import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.g;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.BannerPagerAdapter;
import com.ixravex.melvora.activity.presenter.FanLetterStorePresenter;
import com.ixravex.melvora.activity.view.FanLetterStoreView;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.internal.transformation.CornerTransformation;
import com.ixravex.melvora.model.fanletter.FanLetterStoreBanner;
import com.ixravex.melvora.view.ProgressView;

import java.util.List;

public class FanLetterStoreActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener, FanLetterStoreView {

    RelativeLayout rootLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    ViewPager bannerPager;
    ImageView pointHandImage;
    ImageView pointImage;
    ImageView chargeIcon;
    ImageView historyIcon;
    ImageView freeChargeIcon;
    ImageView inquireIcon;
    ImageView idolSelectIcon;
    ImageView couponRegisterIcon;
    TextView nickname;
    TextView pointText;
    ProgressView pbar;
    RelativeLayout idolSelectLayout;
    View bar1;
    FanLetterStorePresenter presenter;
    /**
     * Chooses the toolbar title in setUpViews; stays true unless an isFromFanLetter extra
     * overrides it before views are set up.
     */
    boolean fromFanLetter = true;
    private BannerPagerAdapter adapter;
    /**
     * True while a slide task is posted, so startAutoScroll never posts a second task and
     * stopAutoScroll only removes one that is pending.
     */
    private volatile boolean autoSlideRunning = false;
    /**
     * Last selected pager position; starts at 1 because setBanners opens the pager on position 1,
     * the first real banner after the leading copy.
     */
    private int currentPage = 1;

    /**
     * Runs once the views are bound. A moveTo intent is launched first, and the presenter is
     * attached before onViewCreated so it has a view to push data into.
     */
    void setUpViews() {
        if (moveTo != null) startActivity(moveTo);

        setToolbarTitle(getString(fromFanLetter ? R.string.fanletter_store : R.string.main_charge));

        swipeRefreshLayout.setColorSchemeResources(R.color.sub_color_pink, R.color.sub_color_purple, R.color.sub_color_yellow, R.color.sub_color_orange);
        swipeRefreshLayout.setOnRefreshListener(this);
        bannerPager.addOnPageChangeListener(this);

        presenter.attachView(this, fromFanLetter);
        presenter.onViewCreated();
    }

    @Override
    public void setRootVisibility(int visibility) {
        if (!isFinishing()) rootLayout.setVisibility(visibility);
    }

    @Override
    public void setBanners(List<FanLetterStoreBanner> banners) {
        if (!isFinishing()) {
            if (banners.size() == 0) {
                bannerPager.setVisibility(View.GONE);
            } else {
                bannerPager.setVisibility(View.VISIBLE);
                // Pad both ends with copies of the opposite end so the pager can loop
                if (banners.size() > 1) {
                    // Changes the caller's list in place: [A,B,C] becomes [C,A,B,C], and then,
                    // since get(1) is now A, [C,A,B,C,A]; positions 1 to 3 hold the real banners.
                    // A single banner gets no copies.
                    banners.add(0, banners.get(banners.size() - 1));
                    banners.add(banners.get(1));
                }

                adapter = new BannerPagerAdapter(getSupportFragmentManager());
                adapter.setBanners(banners);
                bannerPager.setAdapter(adapter);
                // Opens on the first real banner without animation, so the leading copy is never
                // shown at start.
                bannerPager.setCurrentItem(1, false);
                startAutoScroll();
            }
        }
    }

    void onChargeClick() {
        presenter.onChargeClick();
    }

    @Override
    public void setPointHandImage(int resId) {
        if (!isFinishing()) {
            // The CornerTransformation is built from 5 dp converted to pixels and the TOP_LEFT
            // corner type.
            i_2.b(getApplicationContext()).i().l().a(Integer.valueOf(resId)).a(new g[]{new CornerTransformation(
                    getApplicationContext(), DisplayUtil.dpToPx(getResources(), 5.0F), 0, CornerTransformation.CornerType.TOP_LEFT)}).a(pointHandImage);
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (!isFinishing()) swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    void onHistoryClick() {
        presenter.onHistoryClick();
    }

    @Override
    public void setPointImage(int resId) {
        if (!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(resId)).a(pointImage);
    }

    @Override
    public void setPointText(CharSequence text) {
        if (!isFinishing()) pointText.setText(text);
    }

    @Override
    public void setNickname(CharSequence text) {
        if (!isFinishing()) nickname.setText(text);
    }

    void onFreeChargeClick() {
        presenter.onFreeChargeClick();
    }

    void onInquireClick() {
        presenter.onInquireClick();
    }

    void onIdolSelectClick() {
        presenter.onIdolSelectClick();
    }

    @Override
    public void setChargeIcon(int resId) {
        if (!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(resId)).a(chargeIcon);
    }

    void onCouponRegisterClick() {
        presenter.onCouponRegisterClick();
    }

    @Override
    public void setHistoryIcon(int resId) {
        if (!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(resId)).a(historyIcon);
    }

    void refreshPoint() {
        presenter.onPointChanged();
    }

    @Override
    public void setFreeChargeIcon(int resId) {
        if (!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(resId)).a(freeChargeIcon);
    }

    @Override
    public void setInquireIcon(int resId) {
        if (!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(resId)).a(inquireIcon);
    }

    @Override
    public void setIdolSelectIcon(int resId) {
        if (!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(resId)).a(idolSelectIcon);
    }

    @Override
    public void setCouponRegisterIcon(int resId) {
        if (!isFinishing()) i_2.b(getApplicationContext()).i().a(Integer.valueOf(resId)).a(couponRegisterIcon);
    }

    @Override
    public void setIdolSelectVisibility(int visibility) {
        if (!isFinishing()) {
            idolSelectLayout.setVisibility(visibility);
            bar1.setVisibility(visibility);
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        if (!isFinishing()) pbar.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told after the framework teardown has run.
        presenter.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Pull-to-refresh is disabled only while the user drags the banner, so a horizontal swipe
        // is not taken as a refresh pull.
        swipeRefreshLayout.setEnabled(state != ViewPager.SCROLL_STATE_DRAGGING);

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Jump from a padded copy to the real page it mirrors
            if (adapter.getCount() > 1) {
                // With 5 pages ([C,A,B,C,A]), settling on 0 jumps to 3 and settling on 4 jumps to
                // 1; the jump is not animated, so the swap cannot be seen.
                if (currentPage == 0) {
                    bannerPager.setCurrentItem(adapter.getCount() - 2, false);
                } else if (currentPage == adapter.getCount() - 1) {
                    bannerPager.setCurrentItem(1, false);
                }
            }

            // This restart keeps the slide chain going. The task does not repost itself; its
            // animated scroll takes the pager out of idle, stopAutoScroll clears the flag, and
            // returning to idle posts the next slide.
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Read by onPageScrollStateChanged to decide whether a padded copy was reached.
        currentPage = position;
    }

    private void startAutoScroll() {
        // Needs a loaded adapter with more than one page, and does nothing if a slide is already
        // pending.
        if (adapter != null && adapter.getCount() > 1 && !autoSlideRunning) {
            autoSlideRunning = true;
            handler.postDelayed(autoSlideTask, 4000);
        }
    }

    private void stopAutoScroll() {
        if (adapter != null && adapter.getCount() > 1 && autoSlideRunning) {
            autoSlideRunning = false;
            handler.removeCallbacks(autoSlideTask);
        }
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity.
     */
    private Handler handler = new Handler();
    private Runnable autoSlideTask = new Runnable() {

        @Override
        public void run() {
            // Moves one page forward with animation; from the last real banner this lands on the
            // trailing copy, which the idle jump then maps back to position 1.
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        // Resumes sliding after a stop; does nothing before banners arrive because the adapter is
        // still null.
        startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops posting slides while the screen is not visible.
        stopAutoScroll();
    }

}
