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
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.util.ProfileProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding, singleton and extra injection, and main-thread dispatch to
 * FanLetterInboxActivity. UI methods called off the main thread are posted, so the caller returns
 * before the effect happens. Posted calls run in the order they were posted.
 */
public final class FanLetterInboxActivity_ extends FanLetterInboxActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Registered in injectFields and unregistered in onDestroy. The two must stay paired, or the
     * receiver leaks or unregisterReceiver throws.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onLogout();
        }

    }
    ;
    private Handler handler = new Handler(Looper.getMainLooper());

    public static FanLetterInboxActivity_.IntentBuilder builder(Context context) {
        return new FanLetterInboxActivity_.IntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so settings, apiClient and the extras are already set when the
     * base onCreate runs.
     */
    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        settings = ProfileProvider_.getInstance_(this);
        apiClient = BillingClientHelper_.getInstance_(this);
        readExtras();
        // Any broadcast with this action ends in onLogout. onReceive arrives on the main thread,
        // so onLogout runs directly rather than being posted.
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * A field keeps its previous value when its key is absent, so a later intent without moveTo or
     * newState does not reset it.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if ((extras_!= null) && extras_.containsKey("moveTo")) {
            this.moveToIntent = extras_.getParcelable("moveTo");
        }
        if ((extras_!= null) && extras_.containsKey("newState")) {
            this.initialTab = extras_.getInt("newState");
        }
    }

    @Override
    public void setOutboxCount(final String count) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setOutboxCount(count);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterInboxActivity_.super.setOutboxCount(count);
                }

            }
            );
        }
    }

    /**
     * Called from notifyViewChanged after each setContentView. A lookup yields null for an ID the
     * layout lacks, and setupViews runs again on every call.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleView = ((TextView) finder.internalFindViewById(R.id.toolbarTitle));
        toolbarBackground = ((LinearLayout) finder.internalFindViewById(R.id.toolbarBg));
        actionLayout = ((LinearLayout) finder.internalFindViewById(R.id.actionLayout));
        toolbarIcon = finder.internalFindViewById(R.id.toolbarIcon);
        viewPager = ((ViewPager) finder.internalFindViewById(R.id.fanLetterPager));
        indicatorView = finder.internalFindViewById(R.id.tabDivider);
        tabLayout = ((TabLayout) finder.internalFindViewById(R.id.fanLetterTab));
        setupViews();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterInboxActivity_.super.addActionItem(view);
                }

            }
            );
        }
    }

    @Override
    public void loadOutboxCount() {
        // Runs the base body on a background thread. Any Throwable is handed to the process-wide
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FanLetterInboxActivity_.super.loadOutboxCount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadNewBadge() {
        // Same background wrapping as loadOutboxCount.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FanLetterInboxActivity_.super.loadNewBadge();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterInboxActivity_.super.onLogout();
                }

            }
            );
        }
    }

    @Override
    public void showNewBadge() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNewBadge();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterInboxActivity_.super.showNewBadge();
                }

            }
            );
        }
    }

    /**
     * Off the main thread even finish is posted, so the activity stays alive until the main looper
     * reaches it.
     */
    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterInboxActivity_.super.finish();
                }

            }
            );
        }
    }

    @Override
    public void clearNewBadge() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearNewBadge();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterInboxActivity_.super.clearNewBadge();
                }

            }
            );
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
                    FanLetterInboxActivity_.super.onBackPressed();
                }

            }
            );
        }
    }

    /**
     * Order matters. This activity's notifier is swapped in before injection so the listener
     * registration lands on it. The previous notifier is restored after super.onCreate so nothing
     * else registers here. The layout is set last, which fires onViewChanged and binds the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.fanletter_inbox_activity);
    }

    /**
     * Unregisters before super.onDestroy, matching the registration in injectFields.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Very old platform versions do not route the back key to onBackPressed themselves
        if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // A repeat count of 0 limits this to the first press, not key auto-repeat.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void removeActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeActionItem(view);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterInboxActivity_.super.removeActionItem(view);
                }

            }
            );
        }
    }

    /**
     * Every setContentView variant notifies listeners, so views are rebound after any content
     * change.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads extras so moveToIntent and initialTab follow the new intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    FanLetterInboxActivity_.super.startActivity(intent);
                }

            }
            );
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
                    FanLetterInboxActivity_.super.startActivityForResult(intent, requestCode);
                }

            }
            );
        }
    }

    /**
     * Builds the launch intent. newState is stored under the key that readExtras reads back into
     * initialTab.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<FanLetterInboxActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FanLetterInboxActivity_.class);
        }

        public FanLetterInboxActivity_.IntentBuilder newState(int newState) {
            return super.extra("newState", newState);
        }

        /**
         * Launch target precedence is support fragment, then platform fragment, then an Activity
         * context, then any other Context. The last branch cannot deliver a result, so requestCode
         * is dropped there. lastOptions is passed only on API 16 and later, and never in the
         * support fragment branch.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= 16) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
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
