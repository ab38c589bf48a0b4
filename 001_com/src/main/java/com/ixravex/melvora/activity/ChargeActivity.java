/*
 * Charge screen that shows the user's nickname, point balance and a banner carousel. A presenter
 * makes every decision and calls back through ChargeView, and clicks are forwarded to it
 * unchanged. The banner pager moves ahead one page every four seconds when it holds more than one
 * banner. Dragging the pager pauses the timer until the pager settles, onStop stops it, and
 * onStart and setBanners restart it. isFlip and flipDisposable together make startFlip and
 * stopFlip idempotent, so lifecycle, scroll and data updates can call them in any order.
 */
package com.ixravex.melvora.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ChargeBannerAdapter;
import com.ixravex.melvora.activity.presenter.ChargePresenter;
import com.ixravex.melvora.activity.view.ChargeView;
import com.ixravex.melvora.model.charge.ChargeBanner;
import com.ixravex.melvora.util.IntentUtil;
import com.ixravex.melvora.util.LogUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

@EActivity(R.layout.activity_charge)
public class ChargeActivity extends BaseActivity implements ChargeView {
    @Bean
    ChargePresenter presenter;

    @ViewById
    ViewPager bannerPager;
    @ViewById
    View loading;
    @ViewById
    TextView nickname;
    @ViewById
    TextView point;

    private ChargeBannerAdapter bannerAdapter;

    private boolean isFlip = false;
    private Disposable flipDisposable;

    @AfterViews
    void init() {
        presenter.setView(this);

        // The adapter is kept in a field so the flip guards can read the page count.
        bannerPager.setAdapter(bannerAdapter = new ChargeBannerAdapter(getSupportFragmentManager()));
        bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging and settling both stop the timer. An automatic smooth scroll also
                // passes through settling, so each advance restarts the four-second countdown once
                // the pager is idle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startFlip();
                } else {
                    stopFlip();
                }
            }
        });

        presenter.onInit();
    }

    @Override
    protected void onStart() {
        presenter.onStart();
        super.onStart();

        // Resumes the carousel that onStop paused. With no banners yet it returns at once, and
        // setBanners starts it later.
        startFlip();
    }

    @Override
    protected void onStop() {
        super.onStop();

        stopFlip();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Click
    void chargeLayout() {
        presenter.onChargeLayoutClick();
    }

    @Click
    void freeChargeLayout() {
        presenter.onFreeChargeLayoutClick();
    }

    @Click
    void history() {
        presenter.onHistoryClick();
    }

    @Click
    void inquire() {
        presenter.onInquireClick();
    }

    @Click
    void coupon() {
        presenter.onCouponClick();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setBanners(List<ChargeBanner> banner) {
        bannerAdapter.setBanners(banner);
        bannerAdapter.notifyDataSetChanged();

        // With one banner or none, startFlip refused earlier, so it is retried once the new count
        // is known.
        startFlip();
    }

    @Override
    public void setNicknameText(CharSequence text) {
        nickname.setText(text);
    }

    @Override
    public void setPointText(CharSequence text) {
        point.setText(text);
    }

    @Override
    public void startInquireActivity() {
        startActivity(IntentUtil.getMelvoraInquireIntent(this));
    }

    /* private */

    private void startFlip() {
        // With 0 or 1 page there is nothing to rotate.
        if (bannerAdapter == null || bannerAdapter.getCount() <= 1) {
            return;
        }

        if (isFlip) {
            return;
        }

        isFlip = true;

        // Disposes any earlier subscription so two timers never drive the pager at once.
        Optional.ofNullable(flipDisposable).ifPresent(Disposable::dispose);
        // The first tick comes four seconds after subscribing. Ticks are moved to the main thread
        // before touching the pager, each tick smooth-scrolls to the next index, and errors go to
        // LogUtil instead of crashing.
        flipDisposable = Flowable.interval(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true), LogUtil::print);
    }

    private void stopFlip() {
        if (bannerAdapter == null || bannerAdapter.getCount() <= 1) {
            return;
        }

        if (!isFlip) {
            return;
        }

        isFlip = false;

        // The disposed subscription stays in the field; startFlip disposes it again before
        // replacing it.
        Optional.ofNullable(flipDisposable).ifPresent(Disposable::dispose);
    }
}
