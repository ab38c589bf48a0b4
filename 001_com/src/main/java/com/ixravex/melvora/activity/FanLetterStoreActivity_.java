package com.ixravex.melvora.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.FanLetterStorePresenterFactory;
import com.ixravex.melvora.model.fanletter.FanLetterStoreBanner;
import com.ixravex.melvora.view.ProgressView;

import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views, injects intent extras, registers two broadcast receivers and sends UI
 * calls from other threads to the main thread. Launch it through intent(context) so the extras are
 * written under the keys injectExtras reads.
 */
public final class FanLetterStoreActivity_
        extends FanLetterStoreActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * On logout this screen only hides the keyboard.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            FanLetterStoreActivity_.this.hideKeyboard();
        }

    };
    private final IntentFilter pointChangedFilter = new IntentFilter();
    /**
     * A point change makes the presenter refresh the balance shown here.
     */
    private final BroadcastReceiver pointChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            FanLetterStoreActivity_.this.refreshPoint();
        }

    };
    /**
     * Bound to the main looper on purpose, so posts from any thread run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FanLetterStoreActivity_.IntentBuilder intent(Context context) {
        return new FanLetterStoreActivity_.IntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so the presenter and the extras exist before setContentView
     * leads to setUpViews. Both receivers registered here are unregistered in onDestroy, and the
     * two places must stay paired.
     */
    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        presenter = FanLetterStorePresenterFactory.getInstance(this);
        injectExtras();
        // These action strings must exactly match the ones the senders broadcast, or the receivers
        // never fire.
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
        pointChangedFilter.addAction("com.ixravex.melvora.activity.model.FanLetterStoreModel.POINT_CHANGED");
        registerReceiver(pointChangedReceiver, pointChangedFilter);
    }

    /**
     * The keys must match IntentBuilder's extra names. A missing key or null extras keeps the
     * field's current value, so fromFanLetter stays true by default.
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                this.moveTo = ((android.content.Intent) extras_.getParcelable("moveTo"));
            }
            if (extras_.containsKey("isFromFanLetter")) {
                this.fromFanLetter = extras_.getBoolean("isFromFanLetter");
            }
        }
    }

    /**
     * On the main thread this runs at once. From any other thread it is posted and returns
     * straight away, and the effect happens later, in posting order. The other forwarding
     * overrides below follow the same rule.
     */
    @Override
    public void setRootVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRootVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setRootVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setToolbarTitle(title);
                }
            });
        }
    }

    /**
     * When posted, the same list object is padded later on the main thread, so a caller on another
     * thread must not change it after this call.
     */
    @Override
    public void setBanners(final List<FanLetterStoreBanner> banners) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setBanners(banners);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setBanners(banners);
                }
            });
        }
    }

    /**
     * Called through notifyViewChanged after every setContentView. Each call rebinds all fields
     * and runs setUpViews again. Ids missing from the layout leave their fields null.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        idolSelectIcon = ((ImageView) hasViews.internalFindViewById(R.id.idolSelectIcon));
        freeChargeIcon = ((ImageView) hasViews.internalFindViewById(R.id.freeChargeIcon));
        pointText = ((TextView) hasViews.internalFindViewById(R.id.pointText));
        couponRegisterIcon = ((ImageView) hasViews.internalFindViewById(R.id.couponRegisterIcon));
        inquireIcon = ((ImageView) hasViews.internalFindViewById(R.id.inquireIcon));
        idolSelectLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.idolSelectLayout));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rootLayout));
        pointHandImage = ((ImageView) hasViews.internalFindViewById(R.id.pointHandImage));
        pointImage = ((ImageView) hasViews.internalFindViewById(R.id.pointImage));
        chargeIcon = ((ImageView) hasViews.internalFindViewById(R.id.chargeIcon));
        historyIcon = ((ImageView) hasViews.internalFindViewById(R.id.historyIcon));
        bannerPager = ((ViewPager) hasViews.internalFindViewById(R.id.bannerPager));
        pbar = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        bar1 = hasViews.internalFindViewById(R.id.bar1);
        nickname = ((TextView) hasViews.internalFindViewById(R.id.nickname));
        // Click targets are optional. A listener is attached only when the layout contains the
        // view.
        View view_inquireLayout = hasViews.internalFindViewById(R.id.inquireLayout);
        if (view_inquireLayout!= null) {
            view_inquireLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view_inquireLayout) {
                    FanLetterStoreActivity_.this.onInquireClick();
                }

            });
        }
        View view_freeChargeLayout = hasViews.internalFindViewById(R.id.freeChargeLayout);
        if (view_freeChargeLayout!= null) {
            view_freeChargeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view_freeChargeLayout) {
                    FanLetterStoreActivity_.this.onFreeChargeClick();
                }

            });
        }
        View view_historyLayout = hasViews.internalFindViewById(R.id.historyLayout);
        if (view_historyLayout!= null) {
            view_historyLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view_historyLayout) {
                    FanLetterStoreActivity_.this.onHistoryClick();
                }

            });
        }
        View view_chargeLayout = hasViews.internalFindViewById(R.id.chargeLayout);
        if (view_chargeLayout!= null) {
            view_chargeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view_chargeLayout) {
                    FanLetterStoreActivity_.this.onChargeClick();
                }

            });
        }
        View view_couponRegisterLayout = hasViews.internalFindViewById(R.id.couponRegisterLayout);
        if (view_couponRegisterLayout!= null) {
            view_couponRegisterLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view_couponRegisterLayout) {
                    FanLetterStoreActivity_.this.onCouponRegisterClick();
                }

            });
        }
        // idolSelectLayout was bound above, so the field itself is checked here rather than a
        // fresh lookup.
        if (idolSelectLayout!= null) {
            idolSelectLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view_idolSelectLayout) {
                    FanLetterStoreActivity_.this.onIdolSelectClick();
                }

            });
        }
        // Must come last, because setUpViews reads the fields bound above.
        setUpViews();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.addActionItem(view);
                }
            });
        }
    }

    @Override
    public void setPointHandImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setPointHandImage(resId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setPointHandImage(resId);
                }
            });
        }
    }

    @Override
    public void setRefreshing(final boolean isRefreshing) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setRefreshing(isRefreshing);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setRefreshing(isRefreshing);
                }
            });
        }
    }

    @Override
    public void setPointImage(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setPointImage(resId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setPointImage(resId);
                }
            });
        }
    }

    @Override
    public void setPointText(final CharSequence charSequence) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setPointText(charSequence);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setPointText(charSequence);
                }
            });
        }
    }

    @Override
    public void setNickname(final CharSequence charSequence) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setNickname(charSequence);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setNickname(charSequence);
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * finish is forwarded too, so a call from another thread takes effect only when the post runs.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.finish();
                }
            });
        }
    }

    @Override
    public void setChargeIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setChargeIcon(resId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setChargeIcon(resId);
                }
            });
        }
    }

    @Override
    public void setHistoryIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setHistoryIcon(resId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setHistoryIcon(resId);
                }
            });
        }
    }

    @Override
    public void setFreeChargeIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setFreeChargeIcon(resId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setFreeChargeIcon(resId);
                }
            });
        }
    }

    @Override
    public void setInquireIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setInquireIcon(resId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setInquireIcon(resId);
                }
            });
        }
    }

    @Override
    public void setIdolSelectIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setIdolSelectIcon(resId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setIdolSelectIcon(resId);
                }
            });
        }
    }

    @Override
    public void setCouponRegisterIcon(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setCouponRegisterIcon(resId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setCouponRegisterIcon(resId);
                }
            });
        }
    }

    @Override
    public void setIdolSelectVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setIdolSelectVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setIdolSelectVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void setProgressVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgressVisibility(visibility);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.setProgressVisibility(visibility);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.onBackPressed();
                }
            });
        }
    }

    /**
     * The swap makes injectionHelper the current notifier, so initComponents registers this
     * activity with it. The previous notifier is put back after super.onCreate. setContentView
     * comes last and triggers onViewChanged and then setUpViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.fanletter_store_activity);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, which hands on to presenter.onDestroy. Each
        // receiver is registered exactly once, in initComponents. Unregistering a receiver twice
        // throws IllegalArgumentException.
        unregisterReceiver(logoutReceiver);
        unregisterReceiver(pointChangedReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the framework does not call onBackPressed, so it is called here on the first
        // press and repeats are ignored. The event still goes on to super.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.removeActionItem(view);
                }
            });
        }
    }

    /**
     * All three setContentView overloads notify, so views are rebound whichever one is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(((HasViews) this));
    }

    /**
     * Re-reads the extras into the fields. Views that setUpViews already configured are not
     * changed by this method.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * setUpViews starts moveTo on the main thread, so that call goes straight through without
     * posting.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterStoreActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * Builder that stores extras under "moveTo" and "isFromFanLetter", the keys injectExtras
     * reads.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<FanLetterStoreActivity_.IntentBuilder> {
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FanLetterStoreActivity_.class);
        }

        public FanLetterStoreActivity_.IntentBuilder moveTo(Intent moveTo) {
            return super.extra("moveTo", moveTo);
        }

        public FanLetterStoreActivity_.IntentBuilder fromFanLetter(boolean fromFanLetter) {
            return super.extra("isFromFanLetter", fromFanLetter);
        }

        /**
         * Launch order is the support fragment, then the framework fragment, then an Activity
         * context. A plain Context falls back to startActivity, so no result comes back and
         * requestCode is dropped. lastOptions is passed only on JELLY_BEAN and later, where the
         * overloads that take options exist.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }

}
