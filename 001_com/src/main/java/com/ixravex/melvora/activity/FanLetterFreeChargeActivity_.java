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
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.FanLetterFreeChargeAdapterFactory_;
import com.ixravex.melvora.activity.presenter.impl.FanLetterFreeChargePresenter_;
import com.ixravex.melvora.view.ProgressView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds to FanLetterFreeChargeActivity. It binds the view fields after each setContentView,
 * supplies the adapter and presenter, reads the "moveTo" extra, and makes the UI methods callable
 * from any thread.
 */
public final class FanLetterFreeChargeActivity_ extends FanLetterFreeChargeActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * This receiver is registered in init and unregistered in onDestroy. Each broadcast of the
     * logout action only hides the progress view.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideProgress();
        }
    };
    /**
     * The handler is tied to the main looper, so posted runnables run on the UI thread whatever
     * thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Building intents through this class makes the started activity run the injection and
     * receiver setup below.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * This runs before super.onCreate while viewInjector is the current notifier. That registers
     * this activity's onViewChanged with viewInjector, which calls it on every setContentView.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        adapter = FanLetterFreeChargeAdapterFactory_.getInstance_(this);
        presenter = FanLetterFreeChargePresenter_.getInstance_((Context) this);
        loadMoveToIntent();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // This registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * moveToIntent is left unchanged when there are no extras or no "moveTo" key. So a later
     * intent without the key keeps the earlier target.
     */
    private void loadMoveToIntent() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("moveTo")) {
                moveToIntent = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    /**
     * On the main thread the call runs at once. From any other thread it is posted, so the caller
     * returns before the change is applied. Every override below that compares against the main
     * looper thread follows this rule.
     */
    @Override
    public void setLoadingVisibility(final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingVisibility(visibility);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterFreeChargeActivity_.super.setLoadingVisibility(visibility);
                }

            });
        }
    }

    @Override
    public void setToolbarTitle(final CharSequence title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setToolbarTitle(title);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterFreeChargeActivity_.super.setToolbarTitle(title);
                }

            });
        }
    }

    @Override
    public void showWebPage(final String url) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWebPage(url);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterFreeChargeActivity_.super.showWebPage(url);
                }

            });
        }
    }

    /**
     * The view fields stay null until setContentView triggers this. initViews runs only after
     * every lookup, so it can use all of them.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        loadingBar = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.appList));
        initViews();
    }

    @Override
    public void addActionItem(final View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(item);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterFreeChargeActivity_.super.addActionItem(item);
                }

            });
        }
    }

    /**
     * Called off the main thread, finish is deferred. Code after the call still runs while the
     * activity is alive.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterFreeChargeActivity_.super.finish();
                }

            });
        }
    }

    @Override
    public void onBackPressed() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBackPressed();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterFreeChargeActivity_.super.onBackPressed();
                }

            });
        }
    }

    /**
     * The order matters. Swapping in viewInjector lets init register with it. Restoring the
     * previous notifier after super.onCreate leaves the outer one in place. setContentView comes
     * last, so views are not bound during super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.fanletter_free_charge_activity);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy. Unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the framework does not dispatch the back key to onBackPressed()
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
            // The repeat count of 0 fires onBackPressed once for a held key. The event still
            // reaches super afterwards.
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View item) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(item);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterFreeChargeActivity_.super.removeActionItem(item);
                }

            });
        }
    }

    /**
     * Each overload notifies viewInjector. Replacing the layout re-binds every view field and runs
     * initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(((HasViews) this));
    }

    /**
     * moveToIntent is re-read so it follows the newest intent rather than the one the activity
     * started with.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadMoveToIntent();
    }

    /**
     * When posted, the launch happens after the caller returns, and in posting order.
     */
    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterFreeChargeActivity_.super.startActivity(intent);
                }

            });
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityForResult(intent, requestCode);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterFreeChargeActivity_.super.startActivityForResult(intent, requestCode);
                }

            });
        }
    }

    /**
     * Targets FanLetterFreeChargeActivity_, so launches go through the subclass that performs
     * injection.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<FanLetterFreeChargeActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FanLetterFreeChargeActivity_.class);
        }

        /**
         * Launch order is support fragment, then framework fragment, then an Activity context.
         * Otherwise it falls back to plain startActivity, where requestCode is dropped and no
         * result returns. lastOptions is passed only on API 16 and up, where the three-argument
         * overloads exist. The support fragment path never passes it.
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
