/*
 * Extends FanLetterChargeActivity and prepares its fields, views and threading around that base
 * class. onCreate first makes viewHelper the current notifier, then initFields registers this
 * activity as a listener, looks up the telephony service and the store singletons, reads the
 * "moveTo" extra and registers a logout receiver. After the base onCreate runs, the previous
 * notifier is restored and setContentView fires onViewChanged, which binds the views and calls
 * setUp. UI-facing overrides run directly on the main thread and are otherwise posted to it
 * through one handler. loadChargeItems is the one override that moves work onto a background
 * executor.
 */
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
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.util.CacheStore_;
import com.ixravex.melvora.util.Preferences_;
import com.ixravex.melvora.util.ReceiptStore_;
import com.ixravex.melvora.util.SessionManager_;
import com.ixravex.melvora.model.fanletter.FanLetterChargeItem;
import com.ixravex.melvora.view.ProgressView;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FanLetterChargeActivity_ extends FanLetterChargeActivity implements HasViews, OnViewChangedListener {
    /**
     * Receives onViewChanged because initFields registers this activity while this notifier is
     * current, and every setContentView overload notifies it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private final IntentFilter logoutFilter = new IntentFilter();
    /**
     * Forwards the logout broadcast to onLogout, whose override posts to the main thread when it
     * is called from another thread.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FanLetterChargeActivity_.this.onLogout();
        }
    };
    /**
     * Bound to the main looper, so each runnable posted by the overrides below runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns a builder whose intent targets this class.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    private void initFields(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, so it only reaches viewHelper because
        // onCreate swaps it in before calling initFields.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        receiptStore = ReceiptStore_.getInstance_(this);
        orderStore = SessionManager_.getInstance_(this);
        productStore = Preferences_.getInstance_(this);
        cacheStore = CacheStore_.getInstance_(this);
        apiClient = BillingClientHelper_.getInstance_(this);
        // Runs before super.onCreate, so moveToIntent is already set when the base class's
        // onCreate runs.
        readIntentExtras();
        logoutFilter.addAction("com.ixravex.melvora.activity.ProfileActivity3.LOGOUT");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * When there are no extras or no "moveTo" key, moveToIntent keeps its previous value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("moveTo")) {
                moveToIntent = ((Intent) extras_.getParcelable("moveTo"));
            }
        }
    }

    @Override
    public void setProgressVisibility(int visiblity) {
        // The call is synchronous on the main thread, while from any other thread it is posted and
        // the caller returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setProgressVisibility(visiblity);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterChargeActivity_.super.setProgressVisibility(visiblity);
                }
            });
        }
    }

    @Override
    public void showChargeItems(final List<FanLetterChargeItem> items) {
        // The runnable holds the same list reference, so it shows whatever the list contains when
        // the post runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChargeItems(items);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterChargeActivity_.super.showChargeItems(items);
                }
            });
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarBg = ((LinearLayout) hasViews.internalFindViewById(R.id.toolbarBg));
        toolbarIcon = hasViews.internalFindViewById(R.id.toolbarIcon);
        toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        actionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.actionLayout));
        itemContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.itemLayout));
        progressView = ((ProgressView) hasViews.internalFindViewById(R.id.pbar));
        setUp();
    }

    @Override
    public void addActionItem(final View view) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addActionItem(view);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterChargeActivity_.super.addActionItem(view);
                }
            });
        }
    }

    @Override
    public void loadChargeItems() {
        // Any call that super.loadChargeItems makes to the overridden UI methods from this worker
        // thread is posted to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    FanLetterChargeActivity_.super.loadChargeItems();
                } catch (Throwable e) {
                    // Hands any Throwable to the default uncaught-exception handler so it does not
                    // disappear inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onLogout() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLogout();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterChargeActivity_.super.onLogout();
                }
            });
        }
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterChargeActivity_.super.finish();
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
                    FanLetterChargeActivity_.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while fields are initialised, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Must come while viewHelper is current, so the listener registration lands on this
        // activity's notifier.
        initFields(savedInstanceState);
        // Called after initFields, so the stores and moveToIntent are already assigned when the
        // base onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore and goes through the override, which notifies viewHelper
        // directly, binds the views and calls setUp.
        setContentView(R.layout.fanletter_charge_activity);
    }

    @Override
    public void onDestroy() {
        // Removes the receiver that initFields registered, before the base teardown runs.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 have no onBackPressed dispatch of their own
        if ((android.os.Build.VERSION.SDK_INT < 5)&&((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        // Always forwards the event, so on those old platforms the default key handling still runs
        // after onBackPressed.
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
                    FanLetterChargeActivity_.super.removeActionItem(view);
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super, so the new layout's views can be found.
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so moveToIntent follows the new intent, but only when that intent
        // carries "moveTo".
        readIntentExtras();
    }

    @Override
    public void startActivity(final Intent intent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivity(intent);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FanLetterChargeActivity_.super.startActivity(intent);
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
                    FanLetterChargeActivity_.super.startActivityForResult(intent, requestCode);
                }
            });
        }
    }

    /**
     * Launches this activity through a support fragment first, then a platform fragment, then an
     * Activity context, and as a last resort a plain startActivity on any other context.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, FanLetterChargeActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The options bundle is passed only on JELLY_BEAN (API 16) and later, because
                    // the three-argument overload needs that level.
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
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped on this path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Wraps the same context so that calls made after the launch can use it.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
